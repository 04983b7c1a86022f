/*
 * Defers one of three WebViewAdPlayer static calls on a fixed flag: kind 0 runs a, kind 1 runs k,
 * and any other value runs d, on every invoke.
 */
package com.unity3d.ads.adplayer;

import u9.a_2;

public final class BooleanSupplier implements a_2 {
    public final int kind;
    public final boolean flag;

    public BooleanSupplier(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return WebViewAdPlayer.a(this.flag);
            case 1:
                return WebViewAdPlayer.k(this.flag);
            default:
                return WebViewAdPlayer.d(this.flag);
        }
    }
}
