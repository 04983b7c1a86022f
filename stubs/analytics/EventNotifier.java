// Stand-in for an internal type of a library, named by a library role of TaskDispatcher; holds only the members those lines call.
package analytics;

public class EventNotifier {
    public EventNotifier(int p0) {
    }
}
