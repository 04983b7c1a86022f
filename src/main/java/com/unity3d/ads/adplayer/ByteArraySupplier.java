/*
 * Defers one of three WebViewAdPlayer static calls on a fixed byte array: kind 0 calls j, kind 1
 * calls c, any other value calls e, each time passing the same array reference.
 */
package com.unity3d.ads.adplayer;

import u9.a_2;

public final class ByteArraySupplier implements a_2 {
    public final int kind;
    public final byte[] data;

    public ByteArraySupplier(int kind, byte[] data) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return WebViewAdPlayer.j(this.data);
            case 1:
                return WebViewAdPlayer.c(this.data);
            default:
                return WebViewAdPlayer.e(this.data);
        }
    }
}
