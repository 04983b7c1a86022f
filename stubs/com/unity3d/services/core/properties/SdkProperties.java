// Stand-in for an internal type of Unity Ads, named by a library role of TaskDispatcher; holds only the members those lines call.
package com.unity3d.services.core.properties;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.InitializationListener;

public class SdkProperties {
    public static void b(IUnityAdsInitializationListener p0, String p1) {
    }

    public static void c(InitializationListener p0, String p1) {
    }

    public static void d(InitializationListener p0, int p1, String p2) {
    }
}
