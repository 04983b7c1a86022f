// Stand-in for an internal type of a library, named by a library role of TaskRunnable; holds only the members those lines call.
package h7;

public class a1_2 {
    public Object b;

    public Object c;

    public Object d;
}
