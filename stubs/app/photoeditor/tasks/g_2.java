// Stand-in for an internal interface of a library (a function), under its shrunk name, named by a library role of com/squareup/picasso/DispatchProvider; holds only the members those lines call.
package app.photoeditor.tasks;

public interface g_2 {
    Object apply(Object value);
}
