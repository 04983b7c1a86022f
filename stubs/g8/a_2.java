// Stand-in for an internal class of a Firebase component, under its shrunk name, named by a library role of com/squareup/picasso/DispatchProvider; holds only the members those lines call.
package g8;

import android.content.Context;

public class a_2 {
    public a_2(Context context) {
    }
}
