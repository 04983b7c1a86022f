// Stand-in for an internal type of a library, named by a library role of ProxyTargetHolder; holds only the members those lines call.
package boundary;

import java.lang.reflect.InvocationHandler;

public class BoundaryReflection {
    public static Object castTo(Class p0, InvocationHandler p1) {
        return null;
    }
}
