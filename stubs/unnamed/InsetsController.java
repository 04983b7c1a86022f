// Stand-in for an internal type of a library, named by a library role of DispatchHolder; holds only the members those lines call.
package unnamed;

import android.view.View;

public class InsetsController {
    public InsetsController(View p0, byte p1) {
    }

    public Object view;
}
