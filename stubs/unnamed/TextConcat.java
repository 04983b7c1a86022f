// Stand-in for a library-internal type, named by a library role of unnamed/ComponentFactory; holds only the members those lines call.
package unnamed;

public final class TextConcat {
    public static String join(String a, String b) {
        return a + b;
    }
}
