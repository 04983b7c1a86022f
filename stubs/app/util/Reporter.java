// Stand-in for an internal type of a library, named by a library role of the editor; holds only the members those lines call.
package app.util;

public class Reporter {
    public Object i(Object p0) {
        return null;
    }
}
