// Stand-in for an internal exception of a library (a playback error), under its shrunk name, named by a library role of com/squareup/picasso/DispatchProvider; holds only the members those lines call.
package m1;

public class j extends Exception {
    public j(int type, Throwable cause, int code) {
    }
}
