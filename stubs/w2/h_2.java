// Stand-in for an internal class of a library, under its shrunk name, named by a library role of com/squareup/picasso/DispatchProvider; holds only the members those lines call.
package w2;

public class h_2 {
    public static w1.g_2 o9;
}
