// Stand-in for an internal type of a library, named by a library role of TaskRunnable; holds only the members those lines call.
package h7;

public class n_2 {
    public r0_2 g;

    public Callback h;

    public static class Callback {
        public void a() {
        }
    }
}
