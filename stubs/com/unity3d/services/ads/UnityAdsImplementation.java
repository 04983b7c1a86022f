// Stand-in for an internal type of Unity Ads, named by a library role of TaskDispatcher; holds only the members those lines call.
package com.unity3d.services.ads;

import com.unity3d.ads.IUnityAdsLoadListener;

public class UnityAdsImplementation {
    public static void b(IUnityAdsLoadListener p0, String p1) {
    }
}
