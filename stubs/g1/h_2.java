// Stand-in for an internal interface of a library (a component factory), under its shrunk name, named by a library role of com/squareup/picasso/DispatchProvider; holds only the members those lines call.
package g1;

public interface h_2 {
    Object b(a8.y_2 container);
}
