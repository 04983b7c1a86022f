// Stand-in for a library-internal type, named by a library role of unnamed/MultiFacade.kt; holds only the members those lines call.
package unnamed;

public final class Utf8Utils {
    public static int tailState(byte[] bytes, int index, int limit) {
        return 0;
    }
}
