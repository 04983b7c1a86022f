// Stand-in for an internal class of a library (an extractor), under its shrunk name, named by a library role of com/squareup/picasso/DispatchProvider; holds only the members those lines call.
package f3;

public class c0_2 implements z1.m_2 {
    public c0_2(int mode, w1.g_2 parserFactory, g1.s_2 adjuster, f_2 readerFactory) {
    }
}
