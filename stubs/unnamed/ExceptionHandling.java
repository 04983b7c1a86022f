// Stand-in for an internal class of kotlinx.coroutines (CoroutineExceptionHandler), named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

public final class ExceptionHandling {
    public static void handleException(EmptyContext context, Throwable error) {
    }
}
