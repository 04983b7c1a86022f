// Stand-in for an internal type of AndroidX (an inlined internal class), named by a library role of TaskDispatcher; holds only the members those lines call.
package androidx.recyclerview.widget;

public class w_2 {
    public int b;

    public boolean d;

    public int e;

    public Object f;
}
