// Stand-in for an internal class of a library (androidx appcompat/recyclerview, inlined under a readable name), named by a library role of
// unnamed.GlobalLayoutAction (case 2); holds only the members those lines call.
package unnamed;

public class PopupItem {
    public MenuPopupWindow window;
}
