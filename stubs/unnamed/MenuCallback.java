// Stand-in for an internal interface of AndroidX AppCompat (MenuBuilder.Callback), named by a library role of unnamed/DispatchRunnable2, unnamed/DispatchHolder; holds only the members those lines call.
package unnamed;

public interface MenuCallback {
    default void onMenuModeChange(MenuModel menu) {
    }
}
