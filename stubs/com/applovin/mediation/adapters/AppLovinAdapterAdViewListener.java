// Stand-in for an internal type of AppLovin MAX, named by a library role of TaskDispatcher; holds only the members those lines call.
package com.applovin.mediation.adapters;

import com.applovin.sdk.AppLovinAd;

public class AppLovinAdapterAdViewListener {
    public static void a(AppLovinAdapterAdViewListener p0, AppLovinAd p1) {
    }
}
