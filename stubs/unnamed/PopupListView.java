// Stand-in for an internal class of AndroidX AppCompat (DropDownListView), named by a library role of unnamed/TaskRunner.kt; holds only the members those lines call.
package unnamed;

public class PopupListView {
    public Object resolveHoverRunnable;

    public void drawableStateChanged() {
    }
}
