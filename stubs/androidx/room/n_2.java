// Stand-in for an internal class of a library (lifecycle state of a LifecycleCallback host), under its shrunk name, named by a library role of app/tasks/TaskRunnable; holds only the members those lines call.
package androidx.room;

public class n_2 {
    public int b;
    public Object d;
}
