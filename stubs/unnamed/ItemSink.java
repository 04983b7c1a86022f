// Stand-in for a library's internal interface, named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

public interface ItemSink {
    void submit(QueuedItem item);
}
