// Stand-in for a library-internal type, named by a library role of unnamed/MediaCodecHelper; holds only the members those lines call.
package unnamed;

import android.content.Context;

public final class ApplicationContextHolder {
    public static Context context;
}
