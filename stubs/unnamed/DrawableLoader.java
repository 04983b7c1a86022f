// Stand-in for an internal class of kotlinx.coroutines (dispatcher helpers), named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

public final class DrawableLoader {
    public static boolean isDispatchNeeded(Object dispatcher, ExecutorQueue queue) {
        return false;
    }

    public static void dispatch(Object dispatcher, ExecutorQueue queue, Runnable task) {
    }
}
