// Stand-in for an internal type of a library, named by a library role of TaskRunnable; holds only the members those lines call.
package h7;

public class b1_2 {
    public Listener a;

    public static class Listener {
        public void a(Object c, Object d, String b) {
        }
    }
}
