// Stand-in for an internal class of a library (androidx appcompat/recyclerview, inlined under a readable name), named by a library role of
// unnamed.GlobalLayoutAction (case 0); holds only the members those lines call.
package unnamed;

import android.content.Context;
import android.view.View;

public class SpinnerView extends View {
    public DropdownPopup popup;

    public SpinnerView(Context context) {
        super(context);
    }

    public DropdownPopup getInternalPopup() {
        return popup;
    }
}
