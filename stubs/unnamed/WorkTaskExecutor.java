// Stand-in for an internal class of AndroidX WorkManager, named by a library role of unnamed/DispatchRunnable (and of unnamed/MediaCodecHelper: plus); holds only the members those lines call.
package unnamed;

public class WorkTaskExecutor {
    public Object plus(Object other) {
        return null;
    }
}
