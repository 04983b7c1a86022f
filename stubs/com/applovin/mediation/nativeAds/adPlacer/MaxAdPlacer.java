// Stand-in for an internal class of the AppLovin SDK, named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package com.applovin.mediation.nativeAds.adPlacer;

import java.util.Collection;
public class MaxAdPlacer {
    public static void e(MaxAdPlacer placer) {
    }

    public static void a(MaxAdPlacer placer, int index) {
    }
    
    public static void b(MaxAdPlacer placer, int index, Collection positions) {
    }
}
