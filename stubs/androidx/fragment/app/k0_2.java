// Stand-in for an internal type of AndroidX (an inlined internal class), named by a library role of TaskDispatcher; holds only the members those lines call.
package androidx.fragment.app;

public class k0_2 {
    public Object c;
}
