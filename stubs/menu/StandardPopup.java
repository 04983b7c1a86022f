// Stand-in for an internal type of a library, named by a library role of MultiLayoutListener; holds only the members those lines call.
package menu;

import android.view.View;
import widget.MenuPopup;

public class StandardPopup {
    public View anchorView;

    public MenuPopup popup;

    public void dismiss() {
    }

    public boolean isShowing() {
        return false;
    }
}
