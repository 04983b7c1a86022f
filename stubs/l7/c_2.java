// Stand-in for an internal type of a library, named by a library role of TaskRunnable; holds only the members those lines call.
package l7;

public class c_2 {
    public static int a;
}
