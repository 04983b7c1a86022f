// Stand-in for an internal class of Google Mobile Ads (its flags), named by a library role of unnamed/DispatchRunnable2, unnamed/ActionRunnable, app/tasks/TaskRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public final class zzbjr {
    public static Object Hd;
    public static Object i6;
    public static Object H0;
    public static Object J8;
    public static Object L8;
    public static Object e;
    public static Object Wf;
    public static Object cg;

    public static d6 d;

    public static Object qd;
}
