// Stand-in for an internal type of AndroidX (an inlined internal class), named by a library role of ProxyTargetHolder; holds only the members those lines call.
package androidx.fragment.app;

import java.util.ArrayDeque;

public class d0_2 {
    public ArrayDeque<Object> C;

    public Store c;

    public void L() {
    }

    public static class Store {
        public m_2 j(String who) {
            return null;
        }
    }
}
