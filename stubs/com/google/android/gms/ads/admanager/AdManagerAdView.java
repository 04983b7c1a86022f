// Stand-in for Google Mobile Ads' AdManagerAdView (play-services-ads, not served here), named by a library role of unnamed/DispatchRunnable2, app/tasks/TaskRunnable; holds only the members those lines call.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import com.google.android.gms.ads.BaseAdView;

public final class AdManagerAdView extends BaseAdView {
    public AdManagerAdView(Context context) {
        super(context, null);
    }
}
