// Stand-in for an internal interface of a library (a listener event), under its shrunk name, named by a library role of com/squareup/picasso/DispatchProvider; holds only the members those lines call.
package q7;

public interface c_2 {
    void invoke(Object listener);
}
