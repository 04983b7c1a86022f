// Stand-in for an internal class of a library, under its shrunk name, named by a library role of app/imagesize/tasks/MultiTaskRunnable; holds only the members those lines call.
package p1;

public class e_2 {
    public Object a;
    public Object b;
}
