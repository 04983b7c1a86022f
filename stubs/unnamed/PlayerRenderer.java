// Stand-in for an internal class of ExoPlayer, named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package unnamed;

public class PlayerRenderer {
    public boolean resetRequested;
}
