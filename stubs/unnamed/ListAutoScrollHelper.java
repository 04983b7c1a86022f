// Stand-in for an internal class of AndroidX core (AutoScrollHelper), named by a library role of unnamed/TaskRunner.kt; holds only the members those lines call.
package unnamed;

import android.view.View;

public class ListAutoScrollHelper {
    public View target;
    public Scroller scroller;
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;
    public ListTarget listTarget;

    public boolean shouldAnimate() {
        return false;
    }

    public static class Scroller {
        public long startTime;
        public long stopTime;
        public long deltaTime;
        public float stopValue;
        public int effectiveRampDown;
        public float targetVelocityY;

        public float getValueAt(long time) {
            return 0f;
        }
    }

    public interface ListTarget {
        void scrollListBy(int deltaY);
    }
}
