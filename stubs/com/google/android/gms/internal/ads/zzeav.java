// Stand-in for an internal class of Google Mobile Ads (an event), named by a library role of app/tasks/TaskRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public class zzeav {
    public void b(String key, String value) {
    }

    public void c() {
    }
}
