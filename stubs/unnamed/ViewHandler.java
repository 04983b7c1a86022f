// Stand-in for a library-internal type, named by a library role of unnamed/MultiFacade.kt; holds only the members those lines call.
package unnamed;

public interface ViewHandler {
    void onTimestamp(long timestamp);
}
