// Stand-in for an internal class of Google Mobile Ads (a network request), named by a library role of unnamed/DispatchRunnable2, app/tasks/TaskRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public class zzaua {
    public final Object e = new Object();
    public zzaue f;

    public void i(Object response) {
    }

    public void a(String marker) {
    }

    public void b(String marker) {
    }
}
