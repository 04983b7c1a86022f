// Stand-in for an internal class of AndroidX AppCompat (MenuBuilder), named by a library role of unnamed/DispatchRunnable2; holds only the members those lines call.
package unnamed;

public class MenuModel {
    public MenuCallback callback;
}
