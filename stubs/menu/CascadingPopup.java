// Stand-in for an internal type of a library, named by a library role of MultiLayoutListener; holds only the members those lines call.
package menu;

import android.view.View;
import java.util.ArrayList;

public class CascadingPopup {
    public View anchorView;

    public ArrayList showingItems;

    public void dismiss() {
    }

    public boolean isShowing() {
        return false;
    }
}
