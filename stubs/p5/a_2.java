// Stand-in for an internal class of a library (a transport scheduler), under its shrunk name, named by a library role of app/imagesize/tasks/MultiTaskRunnable; holds only the members those lines call.
package p5;

import java.util.logging.Logger;

public class a_2 {
    public static Logger f;
    public Registry c;
    public Executor e;

    public interface Registry {
        l5.e_2 a(String name);
    }

    public interface Executor {
        void g(Runnable task);
    }
}
