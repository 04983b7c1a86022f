// Stand-in for an internal interface of a library (a transport backend), under its shrunk name, named by a library role of app/imagesize/tasks/MultiTaskRunnable; holds only the members those lines call.
package i5;

public interface b_2 extends l5.e_2 {
    k5.h_2 a(k5.h_2 event);
}
