// Stand-in for an internal exception of a library (a timeout), under its shrunk name, named by a library role of com/squareup/picasso/DispatchProvider; holds only the members those lines call.
package app.photoeditor.tasks;

public class q_2 extends Exception {
    public q_2(String message) {
    }
}
