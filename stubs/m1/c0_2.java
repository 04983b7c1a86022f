// Stand-in for an internal class of a library, under its shrunk name, named by a library role of app/imagesize/tasks/MultiTaskRunnable, com/squareup/picasso/DispatchProvider; holds only the members those lines call.
package m1;

public class c0_2 {
    public static int a0;

    public Object j() {
        return null;
    }
}
