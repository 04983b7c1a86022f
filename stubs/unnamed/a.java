// Stand-in for an internal type of a library, named by a library role of the editor; holds only the members those lines call.
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public class a {
    public Object c;

    public Object j;

    public boolean k;

    public ReentrantLock l;

    public void h(a p0, int p1) {
    }

    public void i(a p0) {
    }
}
