// Stand-in for an internal type of a library, named by a library role of TaskRunnable; holds only the members those lines call.
package fa;

public class e0_2 {
    public static void r(Object p0, Throwable p1) {
    }
}
