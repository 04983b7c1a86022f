// Stand-in for an internal class of ExoPlayer (ExoPlaybackException), named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package unnamed;

public class PlayerException extends Exception {
}
