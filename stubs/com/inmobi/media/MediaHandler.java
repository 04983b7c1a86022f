// Stand-in for an internal class of the InMobi SDK, named by the library role (mode 1) of editor/BitmapRunnable; holds only the members those lines call.
package com.inmobi.media;

import android.content.Context;

public class MediaHandler {
    public static void process(MediaHandler handler, MediaRequest request, int width, Context context, int height) {
    }
}
