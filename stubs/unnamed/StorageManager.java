// Stand-in for a library-internal type, named by a library role of unnamed/MediaCodecHelper; holds only the members those lines call.
package unnamed;

import android.content.Context;

public final class StorageManager {
    public static boolean initialize(Context context) {
        return false;
    }

    public static JsonStorage getStorage(StorageRequest request) {
        return null;
    }
}
