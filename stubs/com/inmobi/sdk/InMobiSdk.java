// Stand-in for an internal type of InMobi, named by a library role of GcRunnable; holds only the members those lines call.
package com.inmobi.sdk;

import org.json.JSONObject;

public class InMobiSdk {
    public static boolean isSDKInitialized() {
        return false;
    }

    public static void updateGDPRConsent(JSONObject p0) {
    }
}
