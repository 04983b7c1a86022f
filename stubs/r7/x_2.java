// Stand-in for an internal class of a library, under its shrunk name, named by a library role of com/squareup/picasso/DispatchProvider; holds only the members those lines call.
package r7;

public class x_2 {
}
