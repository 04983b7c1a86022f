// Stand-in for an internal type of Unity Ads, named by a library role of TouchPressListener; holds only the members those lines call.
package com.unity3d.ads.adplayer;

import android.view.MotionEvent;
import android.view.View;

public class AndroidWebViewContainer {
    public static boolean a(AndroidWebViewContainer p0, View p1, MotionEvent p2) {
        return false;
    }
}
