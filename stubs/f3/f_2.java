// Stand-in for an internal class of a library (a reader factory), under its shrunk name, named by a library role of com/squareup/picasso/DispatchProvider; holds only the members those lines call.
package f3;

public class f_2 {
    public f_2(r7.m0_2 formats) {
    }
}
