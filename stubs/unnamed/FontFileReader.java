// Stand-in for an internal class of AndroidX core (TypefaceCompatUtil), named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package unnamed;

import android.content.Context;
import android.net.Uri;
import java.nio.MappedByteBuffer;

public final class FontFileReader {
    public static MappedByteBuffer mmap(Context context, Uri uri) {
        return null;
    }
}
