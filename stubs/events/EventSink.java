// Stand-in for an internal type of a library, named by a library role of TaskDispatcher; holds only the members those lines call.
package events;

public class EventSink {
    public Delegate delegate;

    public interface Delegate {
        void deliver(int what, Object payload);
    }
}
