// Stand-in for an internal type of a library, named by a library role of MultiLayoutListener; holds only the members those lines call.
package widget;

import android.graphics.Rect;
import android.view.View;

public class DropdownPopup {
    public View anchor;

    public Rect visibleRect;

    public void dismiss() {
    }

    public void prepareContent() {
    }

    public void show() {
    }
}
