// Stand-in for an internal class of Google Mobile Ads (a listener set), named by a library role of unnamed/DispatchRunnable2, app/tasks/TaskRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public class zzeg {
    public void c(int eventFlag, Object event) {
    }

    public void d() {
    }
}
