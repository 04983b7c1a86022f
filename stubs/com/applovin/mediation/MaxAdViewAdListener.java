// Stand-in for the AppLovin SDK's MaxAdViewAdListener (com.applovin:applovin-sdk, not served here).
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
