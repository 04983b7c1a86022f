// Stand-in for an internal class of the InMobi SDK, under its shrunk name, named by a library role of app/imagesize/tasks/MultiTaskRunnable; holds only the members those lines call.
package com.inmobi.media;

import android.widget.ImageView;

public class fa0 {
    public static void a(ia0 a, ImageView view, h9.e_2 c) {
    }
}
