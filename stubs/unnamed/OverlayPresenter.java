// Stand-in for an internal class of Play Core (asset pack storage), named by a library role of unnamed/DispatchRunnable2, unnamed/ActionRunnable, unnamed/PackPromoter; holds only the members those lines call.
package unnamed;

import java.io.File;

public class OverlayPresenter {
    public void show(Object code, Object data, String name) {
    }

    public File getPackDir(int version, long timestamp, String packName) {
        return null;
    }
}
