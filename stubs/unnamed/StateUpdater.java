// Stand-in for a library-internal type, named by a library role of unnamed/MultiFacade.kt; holds only the members those lines call.
package unnamed;

import kotlin.jvm.functions.Function1;

public interface StateUpdater {
    Object update(Function1<Object, Object> function);
}
