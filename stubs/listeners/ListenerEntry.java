// Stand-in for an internal type of a library, named by a library role of TaskDispatcher; holds only the members those lines call.
package listeners;

import java.util.function.IntConsumer;

public class ListenerEntry {
    public boolean closed;

    public boolean invoked;

    public IntConsumer listener;

    public Object owner;
}
