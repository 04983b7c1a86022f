// Stand-in for an internal interface of a library (a transport backend), under its shrunk name, named by a library role of app/imagesize/tasks/MultiTaskRunnable; holds only the members those lines call.
package l5;

public interface e_2 {
}
