// Stand-in for an internal class of a library, under its shrunk name, named by a library role of com/squareup/picasso/DispatchProvider; holds only the members those lines call.
package n1;

public class k_2 {
}
