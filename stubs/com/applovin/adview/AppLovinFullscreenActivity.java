// Stand-in for an internal class of the AppLovin SDK, named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package com.applovin.adview;

import com.applovin.impl.r2_2;
public class AppLovinFullscreenActivity {
    public static void e(AppLovinFullscreenActivity activity) {
    }

    public static void e(AppLovinFullscreenActivity activity, Long delay) {
    }

    public static void f(AppLovinFullscreenActivity activity, r2_2 ad) {
    }
}
