// Stand-in for the AppLovin SDK's AppLovinSdk (com.applovin:applovin-sdk, not served here): the SDK
// counts as initialised at once.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {
    private static AppLovinSdk instance;

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    public boolean isInitialized() {
        return true;
    }
}
