// Stand-in for an internal type of a library, named by a library role of DispatchTask; holds only the members those lines call.
package audio;

public class PlayerCore {
    public void applyFocusCommand(int p0, int p1, Object p2) {
    }

    public Object getPlayState() {
        return null;
    }
}
