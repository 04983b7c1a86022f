// Stand-in for an internal class of a library (a scheduler registry), under its shrunk name, named by a library role of app/imagesize/tasks/MultiTaskRunnable; holds only the members those lines call.
package e4;

import java.util.ArrayList;

public class f_2 {
    public static String l;
    public final Object k = new Object();
    public ArrayList j;

    public Object c(String key) {
        return null;
    }

    public void b(String key) {
    }
}
