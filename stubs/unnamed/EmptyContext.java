// Stand-in for an internal class of Kotlin (EmptyCoroutineContext), named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

public final class EmptyContext {
    public static EmptyContext INSTANCE;
}
