// Stand-in for an internal class of AndroidX AppCompat (ActionMenuPresenter), named by a library role of unnamed/DispatchRunnable2; holds only the members those lines call.
package unnamed;

public class MenuPresenter {
    public MenuModel menu;
    public Object menuView;
    public OverflowPopup overflowPopup;
    public Object pendingOpenRunnable;
}
