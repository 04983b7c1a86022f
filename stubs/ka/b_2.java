// Stand-in for an internal type of a library, named by a library role of TaskRunnable; holds only the members those lines call.
package ka;

import android.os.IBinder;

public class b_2 {
    public b_2(IBinder p0, String p1) {
    }

    public static void i(Object dispatcher, h_2 limited, Runnable worker) {
    }

    public static boolean j(Object dispatcher, h_2 limited) {
        return false;
    }
}
