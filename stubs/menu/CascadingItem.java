// Stand-in for an internal type of a library, named by a library role of MultiLayoutListener; holds only the members those lines call.
package menu;

import widget.MenuPopup;

public class CascadingItem {
    public MenuPopup window;
}
