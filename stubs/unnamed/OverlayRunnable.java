// Stand-in for an internal class of Play Core (asset packs), named by a library role of unnamed/DispatchRunnable2; holds only the members those lines call.
package unnamed;

public class OverlayRunnable {
    public OverlayPresenter presenter;
}
