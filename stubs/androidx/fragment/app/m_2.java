// Stand-in for an internal type of AndroidX (an inlined internal class), named by a library role of ProxyTargetHolder; holds only the members those lines call.
package androidx.fragment.app;

import android.content.Intent;

public class m_2 {
    public m_2 j(String p0) {
        return null;
    }

    public void r(int requestCode, int resultCode, Intent data) {
    }
}
