// Stand-in for an internal type of AndroidX (an inlined internal class), named by a library role of DispatchHolder; holds only the members those lines call.
package androidx.recyclerview.widget;

import android.view.View;

public class e {
    public int n;

    public int C() {
        return 0;
    }

    public int D() {
        return 0;
    }

    public View u(int index) {
        return null;
    }
}
