// Stand-in for an internal class of a library (androidx appcompat/recyclerview, inlined under a readable name), named by a library role of
// unnamed.GlobalLayoutAction (cases 2, 4); holds only the members those lines call.
package unnamed;

public class MenuPopupWindow {
    public boolean modal;
    public boolean showing;

    public void show() {
        showing = true;
    }
}
