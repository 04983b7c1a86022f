// Stand-in for an internal class of a library (a scheduled entry), under its shrunk name, named by a library role of app/imagesize/tasks/MultiTaskRunnable; holds only the members those lines call.
package e4;

public class s_2 {
    public Object d;
}
