// Stand-in for an internal interface of Firebase components (ComponentContainer), under its shrunk name, named by a library role of com/squareup/picasso/DispatchProvider; holds only the members those lines call.
package a8;

public interface y_2 {
    Object a(Class type);

    Object d(Class type);
}
