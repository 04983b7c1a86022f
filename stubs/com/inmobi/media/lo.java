// Stand-in for an internal class of the InMobi SDK, under its shrunk name, named by a library role of app/imagesize/tasks/MultiTaskRunnable; holds only the members those lines call.
package com.inmobi.media;

import android.content.Context;

public class lo {
    public static void a(lo a, m3_2 b, Context context) {
    }

    public static void a(b70 b, lo l, int value) {
    }
}
