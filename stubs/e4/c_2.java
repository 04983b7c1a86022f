// Stand-in for an internal interface of a library (an execution listener), under its shrunk name, named by a library role of app/imagesize/tasks/MultiTaskRunnable; holds only the members those lines call.
package e4;

public interface c_2 {
    void d(m4.k_2 id, boolean reschedule);
}
