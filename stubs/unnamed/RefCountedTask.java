// Stand-in for a library's internal class (a reference count), named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package unnamed;

public class RefCountedTask {
    public int refCount;
    public Releasable owner;
}
