// Stand-in for an internal class of a library (an extractor), under its shrunk name, named by a library role of com/squareup/picasso/DispatchProvider; holds only the members those lines call.
package e2;

public class c_2 implements z1.m_2 {
}
