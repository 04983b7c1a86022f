// Stand-in for Google Mobile Ads' AdSize (play-services-ads, not served here): the anchored adaptive
// banner size under the shortened names the code uses (AdSize.b(context, widthDp); fields a = width, b = height, in dp).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public final int a;
    public final int b;

    public AdSize(int width, int height) {
        this.a = width;
        this.b = height;
    }

    /** Anchored adaptive banner for the current orientation: 15 % of the screen height, 50 to 90 dp. */
    public static AdSize b(Context context, int width) {
        int screenHeightDp = context.getResources().getConfiguration().screenHeightDp;
        return new AdSize(width, Math.max(50, Math.min(90, Math.round(screenHeightDp * 0.15f))));
    }
}
