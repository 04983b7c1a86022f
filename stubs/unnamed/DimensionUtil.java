// Stand-in for a library-internal type, named by a library role of unnamed/MultiFacade.kt; holds only the members those lines call.
package unnamed;

import java.util.concurrent.ExecutorService;

public final class DimensionUtil {
    public static void register(ExecutorService executor) {
    }
}
