// Stand-in for an internal type of AppLovin MAX, named by a library role of TaskDispatcher; holds only the members those lines call.
package com.applovin.impl.sdk.nativeAd;

public class b_2 {
    public static void e(b_2 p0, AppLovinNativeAdImpl p1) {
    }
}
