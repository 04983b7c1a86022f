// Stand-in for an internal class of AndroidX emoji2 (FontRequestMetadataLoader), named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package unnamed;

import android.content.Context;

public class EmojiLoadTask {
    public final Object lock = new Object();
    public PlayerEventListener callback;
    public Context context;

    public FontFetchResult fetchFont() {
        return null;
    }

    public void cleanUp() {
    }
}
