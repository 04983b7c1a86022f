// Stand-in for an internal interface of a library, under its shrunk name, named by a library role of app/imagesize/tasks/MultiTaskRunnable; holds only the members those lines call.
package d1;

public interface m0_2 {
}
