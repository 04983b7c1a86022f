/*
 * Defers one static call on a fixed string: kind 0 goes to WebViewAdPlayer.i, 1 to
 * AndroidUpdateAdQualitySessionToken.a, 2 to b70.m, and 3 to 11 each to a different j30 method.
 */
package com.unity3d.ads.adplayer;

import com.inmobi.media.b70;
import com.inmobi.media.j30;
import com.unity3d.ads.core.domain.adquality.AndroidUpdateAdQualitySessionToken;

import u9.a_2;

public final class StringSupplier implements a_2 {
    public final int kind;
    public final String value;

    public StringSupplier(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Every invoke passes the same string reference, so repeated calls hand the same value to
        // the chosen method.
        switch (this.kind) {
            case 0:
                return WebViewAdPlayer.i(this.value);
            case 1:
                return AndroidUpdateAdQualitySessionToken.a(this.value);
            case 2:
                return b70.m(this.value);
            case 3:
                return j30.c(this.value);
            case 4:
                return j30.a(this.value);
            case 5:
                return j30.g(this.value);
            case 6:
                return j30.d(this.value);
            case 7:
                return j30.e(this.value);
            case 8:
                return j30.h(this.value);
            case 9:
                return j30.b(this.value);
            case 10:
                return j30.f(this.value);
            case 11:
                return j30.i(this.value);
            // Covers kind 12 and any unlisted value, including negatives, all of which reach
            // j30.j.
            default:
                return j30.j(this.value);
        }
    }
}
