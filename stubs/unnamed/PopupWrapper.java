// Stand-in for an internal class of a library (androidx appcompat/recyclerview, inlined under a readable name), named by a library role of
// unnamed.GlobalLayoutAction (case 4); holds only the members those lines call.
package unnamed;

import android.view.View;

public class PopupWrapper {
    public MenuPopupWindow window;
    public View anchorView;

    public boolean isShowing() {
        return window != null && window.showing;
    }

    public void dismiss() {
        if (window != null) window.showing = false;
    }
}
