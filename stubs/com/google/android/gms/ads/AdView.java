// Stand-in for Google Mobile Ads' AdView (play-services-ads, not served here). The code calls destroy()
// and loadAd() under their shortened names a() and b(request); see BaseAdView for the behaviour.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** destroy() */
    public final void a() {
        destroy();
    }

    /** loadAd(request) */
    public final void b(AdRequest adRequest) {
        loadAd(adRequest);
    }
}
