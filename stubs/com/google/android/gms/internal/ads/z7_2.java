// Stand-in for an internal class of Google Mobile Ads, under its shrunk name, named by a library role of app/tasks/TaskRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public class z7_2 implements Runnable {
    public z7_2(zzcoh owner, int kind) {
    }

    public void run() {
    }
}
