// Stand-in for an internal type of a library, named by a library role of TaskDispatcher; holds only the members those lines call.
package media;

public class MediaTimeline {
    public void getPeriod(Object p0, TimelinePeriod p1) {
    }

    public boolean isEmpty() {
        return false;
    }
}
