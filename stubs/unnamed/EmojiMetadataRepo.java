// Stand-in for an internal class of AndroidX emoji2 (MetadataRepo), named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package unnamed;

import android.graphics.Typeface;

public class EmojiMetadataRepo {
    public EmojiMetadataRepo(Typeface typeface, Object metadata) {
    }
}
