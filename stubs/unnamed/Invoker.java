// Stand-in for a library's internal interface, named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package unnamed;

public interface Invoker {
    void invoke();
}
