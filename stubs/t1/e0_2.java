// Stand-in for an internal interface of a library, under its shrunk name, named by a library role of app/imagesize/tasks/MultiTaskRunnable; holds only the members those lines call.
package t1;

public interface e0_2 {
    void c(Object a, Object b, v_2 provider);
}
