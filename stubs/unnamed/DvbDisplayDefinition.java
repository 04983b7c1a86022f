// Stand-in for a library-internal type, named by a library role of unnamed/ComponentFactory; holds only the members those lines call.
package unnamed;

public class DvbDisplayDefinition {
    public DvbDisplayDefinition(int width, int height, int left, int right, int top, int bottom) {
    }
}
