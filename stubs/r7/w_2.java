// Stand-in for an internal class of a library (a list builder), under its shrunk name, named by a library role of app/imagesize/tasks/MultiTaskRunnable; holds only the members those lines call.
package r7;

public class w_2 {
    public m0_2 f() {
        return null;
    }
}
