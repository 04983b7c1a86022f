// Stand-in for an internal class of the AppLovin SDK, named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package com.applovin.impl.sdk.nativeAd;

public class AppLovinNativeAdImpl {
    public static void R1(AppLovinNativeAdImpl ad) {
    }
}
