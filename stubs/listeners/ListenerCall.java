// Stand-in for an internal type of a library, named by a library role of TaskDispatcher; holds only the members those lines call.
package listeners;

public class ListenerCall {
    public void invoke(Object p0) {
    }
}
