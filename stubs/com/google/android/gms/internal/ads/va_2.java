// Stand-in for an internal class of a library, under its shrunk name, named by a library role of app/imagesize/tasks/MultiTaskRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public class va_2 {
    public Object a;
    public Object b;
    public Object d;
    public Object e;
    public t1.z_2 f;

    public static Object l(d1.m0_2 agent, r7.z_2 list, t1.z_2 first, d1.o0_2 config) {
        return null;
    }

    public void v(Object value) {
    }
}
