// Stand-in for an internal type of a library, named by a library role of TaskRunnable; holds only the members those lines call.
package f4;

import m4.q_2;

public class a_2 {
    public Scheduler a;

    public static String e;

    public static class Scheduler {
        public void a(q_2 spec) {
        }
    }
}
