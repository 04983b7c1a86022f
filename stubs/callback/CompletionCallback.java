// Stand-in for an internal type of a library, named by a library role of EditorConfig; holds only the members those lines call.
package callback;

public interface CompletionCallback {
    default void a_6(Object p0) {
    }

    default void l(float p0) {
    }

    default void onInitializationSucceeded() {
    }
}
