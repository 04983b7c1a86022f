// Stand-in for an internal class of a library, under its shrunk name, named by a library role of app/imagesize/tasks/MultiTaskRunnable; holds only the members those lines call.
package k5;

public class h_2 {
}
