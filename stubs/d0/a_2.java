// Stand-in for an internal class of a library, under its shrunk name, named by a library role of app/imagesize/tasks/MultiTaskRunnable; holds only the members those lines call.
package d0;

public final class a_2 {
    public static m4.k_2 k(Object spec) {
        return null;
    }
}
