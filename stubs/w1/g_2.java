// Stand-in for an internal interface of a library (a parser factory), under its shrunk name, named by a library role of com/squareup/picasso/DispatchProvider; holds only the members those lines call.
package w1;

public interface g_2 {
}
