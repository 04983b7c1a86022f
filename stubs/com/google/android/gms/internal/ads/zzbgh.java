// Stand-in for an internal class of Google Mobile Ads (content state), named by a library role of unnamed/ActionRunnable, app/tasks/TaskRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public class zzbgh {
    public int k;

    public zzbgh(int a, int b, int c, int d, int e, int f, int g, int h) {
    }

    public void b() {
    }
}
