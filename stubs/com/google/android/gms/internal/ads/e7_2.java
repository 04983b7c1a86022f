// Stand-in for an internal type of Google Mobile Ads, named by a library role of ProxyTargetHolder; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public class e7_2 implements Runnable {
    public e7_2(zzbuy p0, zzbux p1, zzbub p2, ArrayList p3, long p4, int p5) {
    }

    @Override
    public void run() {
    }
}
