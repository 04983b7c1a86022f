// Stand-in for an internal interface of a library (an extractor), under its shrunk name, named by a library role of com/squareup/picasso/DispatchProvider; holds only the members those lines call.
package z1;

public interface m_2 {
}
