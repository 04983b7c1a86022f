// Stand-in for a library-internal type, named by a library role of unnamed/MediaCodecHelper; holds only the members those lines call.
package unnamed;

import java.util.concurrent.ExecutorService;

public final class ExecutorTracker {
    public static void track(ExecutorService executor) {
    }
}
