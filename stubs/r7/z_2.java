// Stand-in for an internal class of a library (an immutable list), under its shrunk name, named by a library role of app/imagesize/tasks/MultiTaskRunnable, com/squareup/picasso/DispatchProvider; holds only the members those lines call.
package r7;

public class z_2 {
    public static x_2 b;

    public static z_2 q(Object list) {
        return null;
    }
}
