// Stand-in for an internal type of AndroidX (an inlined internal class), named by a library role of ProxyTargetHolder; holds only the members those lines call.
package androidx.fragment.app;

public class a0_2 {
    public String a;

    public int b;
}
