// Stand-in for an internal type of AppLovin MAX, named by a library role of TaskDispatcher; holds only the members those lines call.
package com.applovin.impl.sdk.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewUtils {
    public static void b(ImageView p0, Bitmap p1) {
    }
}
