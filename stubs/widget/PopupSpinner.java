// Stand-in for an internal type of a library, named by a library role of MultiLayoutListener; holds only the members those lines call.
package widget;

import android.content.Context;

public class PopupSpinner extends android.widget.Spinner {
    public PopupSpinner(Context context) {
        super(context);
    }

    public MenuPopup popup;

    public MenuPopup getInternalPopup() {
        return popup;
    }
}
