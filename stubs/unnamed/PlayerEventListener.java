// Stand-in for an internal class of ExoPlayer / AndroidX emoji2 (merged by the shrinker), named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package unnamed;

public class PlayerEventListener {
    public static void logError(String tag, String message, Throwable error) {
    }

    public void onLoaded(EmojiMetadataRepo repo) {
    }

    public void onFailed(Throwable error) {
    }
}
