// Stand-in for an internal type of a library, named by a library role of TaskRunnable; holds only the members those lines call.
package h7;

public class r0_2 {
    public Object b(Object task) {
        return null;
    }
}
