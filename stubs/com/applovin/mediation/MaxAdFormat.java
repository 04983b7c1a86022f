// Stand-in for the AppLovin SDK's MaxAdFormat (com.applovin:applovin-sdk, not served here).
package com.applovin.mediation;

import android.content.Context;
import android.content.res.Configuration;

import com.applovin.sdk.AppLovinSdkUtils;

public final class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER", 50, 90);
    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat("INTER", 0, 0);

    private final String label;
    private final int phoneHeight;
    private final int tabletHeight;

    private MaxAdFormat(String label, int phoneHeight, int tabletHeight) {
        this.label = label;
        this.phoneHeight = phoneHeight;
        this.tabletHeight = tabletHeight;
    }

    public String getLabel() {
        return label;
    }

    /** Full screen width; 50 dp high on phones, 90 dp on tablets (smallest width of 600 dp or more). */
    public AppLovinSdkUtils.Size getAdaptiveSize(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        boolean tablet = configuration.smallestScreenWidthDp >= 600;
        return new AppLovinSdkUtils.Size(configuration.screenWidthDp, tablet ? tabletHeight : phoneHeight);
    }
}
