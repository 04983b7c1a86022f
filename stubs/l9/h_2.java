// Stand-in for an internal type of a library, named by a library role of TaskRunnable; holds only the members those lines call.
package l9;

public class h_2 {
    public static Object a;

    public boolean d;

    public Object g;

    public Object S() {
        return null;
    }
}
