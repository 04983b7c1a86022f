// Stand-in for an internal type of Google Mobile Ads, named by a library role of GcRunnable, TaskDispatcher, TaskRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import android.graphics.Typeface;

public class y1_2 {
    public void e(Typeface p0) {
    }
}
