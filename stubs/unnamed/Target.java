// Stand-in for an internal type of a library, named by a library role of the editor; holds only the members those lines call.
package unnamed;

public class Target {
    public Object d() {
        return null;
    }

    public Object g(boolean p0) {
        return null;
    }
}
