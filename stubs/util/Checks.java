// Stand-in for an internal type of a library, named by a library role of TaskDispatcher; holds only the members those lines call.
package util;

public class Checks {
    public static void checkState(boolean condition) {
    }
}
