// Stand-in for an internal class of a library (androidx appcompat/recyclerview, inlined under a readable name), named by a library role of
// unnamed.GlobalLayoutAction (cases 0, 1) and unnamed.ItemClickDispatcher (case 0); holds only the members those lines call.
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public class DropdownPopup {
    public AdapterView spinner;
    public ListAdapter adapter;
    public View anchorView;
    public final Rect visibleRect = new Rect();
    public boolean showing;

    public boolean isShowing() {
        return showing;
    }

    public void show(int textDirection, int textAlignment) {
        showing = true;
    }

    public void show() {
        showing = true;
    }

    public void dismiss() {
        showing = false;
    }

    public void updateLayout() {
    }
}
