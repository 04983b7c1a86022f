// Stand-in for an internal class of the InMobi SDK, under its shrunk name, named by a library role of app/imagesize/tasks/MultiTaskRunnable; holds only the members those lines call.
package com.inmobi.media;

import android.view.View;

import com.inmobi.media.ads.network.inmobiJson.model.Image;

public class ia0 {
    public static void a(ia0 view, Image image, View clicked) {
    }
}
