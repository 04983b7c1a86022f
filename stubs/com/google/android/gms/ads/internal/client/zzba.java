// Stand-in for an internal class of Google Mobile Ads (its flag store), named by a library role of unnamed/DispatchRunnable2, unnamed/ActionRunnable, app/tasks/TaskRunnable; holds only the members those lines call.
package com.google.android.gms.ads.internal.client;

public class zzba {
    public static zzba e;
    public Flags c;

    public interface Flags {
        Object a(Object flag);
    }
}
