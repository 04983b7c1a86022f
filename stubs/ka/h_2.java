// Stand-in for an internal type of a library, named by a library role of TaskRunnable; holds only the members those lines call.
package ka;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class h_2 {
    public Object d;

    public final Object g = new Object();

    public static AtomicIntegerFieldUpdater<h_2> h;

    public Runnable S() {
        return null;
    }
}
