// Stand-in for an internal class of a library (androidx appcompat/recyclerview, inlined under a readable name), named by a library role of
// unnamed.GlobalLayoutAction (case 2); holds only the members those lines call.
package unnamed;

import android.view.View;

import java.util.ArrayList;

public class MenuPopup {
    public final ArrayList items = new ArrayList();
    public View anchorView;
    public boolean showing;

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        showing = false;
    }
}
