/*
 * Defers a FullScreenWebViewDisplay static call on one display: kind 0 calls h and any other value
 * calls i, passing the display each time invoke runs.
 */
package com.unity3d.ads.adplayer;

import u9.a_2;

public final class DisplaySupplier implements a_2 {
    public final int kind;
    public final FullScreenWebViewDisplay display;

    public DisplaySupplier(FullScreenWebViewDisplay display, int kind) {
        this.kind = kind;
        this.display = display;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FullScreenWebViewDisplay.h(this.display);
            default:
                return FullScreenWebViewDisplay.i(this.display);
        }
    }
}
