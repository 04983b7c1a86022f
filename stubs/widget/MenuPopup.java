// Stand-in for an internal type of a library, named by a library role of MultiLayoutListener; holds only the members those lines call.
package widget;

public class MenuPopup {
    public boolean modal;

    public boolean isShowing() {
        return false;
    }

    public void show() {
    }

    public void show(int textDirection, int textAlignment) {
    }
}
