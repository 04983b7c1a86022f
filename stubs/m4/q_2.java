// Stand-in for an internal type of a library, named by a library role of TaskRunnable; holds only the members those lines call.
package m4;

public class q_2 {
    public Object a;
}
