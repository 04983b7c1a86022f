// Stand-in for an internal class of a library (its logger), under its shrunk name, named by a library role of app/imagesize/tasks/MultiTaskRunnable; holds only the members those lines call.
package d4;

public class u_2 {
    public static u_2 d() {
        return null;
    }

    public void a(String tag, String message) {
    }
}
