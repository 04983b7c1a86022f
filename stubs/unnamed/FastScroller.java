// Stand-in for an internal class of a library (androidx appcompat/recyclerview, inlined under a readable name), named by a library role of
// unnamed.AnimatorUpdateHandler (case 0); holds only the members those lines call.
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public class FastScroller {
    public Drawable c;
    public Drawable d;
    public View s;
}
