// Stand-in for an internal class of a library (an entry id), under its shrunk name, named by a library role of app/imagesize/tasks/MultiTaskRunnable; holds only the members those lines call.
package m4;

public class k_2 {
    public String a;
}
