// Stand-in for an internal class of AndroidX AppCompat/core (ActivityRecreator), named by a library role of unnamed/DispatchRunnable, unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

import android.os.Handler;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ActivityRecreator {
    public static Handler g;
    public static Method f;
    public static Method e;
    public static Method d;
    public static Field c;
    public static Field b;
    public static Method performStopWithReason;
    public static Method performStop;
}
