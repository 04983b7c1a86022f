// Stand-in for an internal class of a library (a timestamp adjuster), under its shrunk name, named by a library role of com/squareup/picasso/DispatchProvider; holds only the members those lines call.
package g1;

public class s_2 {
    public s_2(long offset) {
    }
}
