// Stand-in for an internal class of AndroidX AppCompat (ActionMenuPresenter.OverflowPopup), named by a library role of unnamed/DispatchRunnable2; holds only the members those lines call.
package unnamed;

import android.view.View;

public class OverflowPopup {
    public View anchorView;

    public boolean tryShow() {
        return false;
    }

    public void show(int x, int y, boolean useOffsets, boolean showTitle) {
    }
}
