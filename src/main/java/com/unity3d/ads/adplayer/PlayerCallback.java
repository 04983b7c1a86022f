/*
 * Routes one argument, together with the player, to a WebViewAdPlayer static handler: kind 0 casts
 * it to Throwable for b, any other kind to StorageEventInfo for h. An argument of the wrong type
 * fails the cast.
 */
package com.unity3d.ads.adplayer;

import com.unity3d.services.core.device.StorageEventInfo;

import u9.l_2;

public final class PlayerCallback implements l_2 {
    public final int kind;
    public final WebViewAdPlayer player;

    public PlayerCallback(WebViewAdPlayer player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return WebViewAdPlayer.b(this.player, (Throwable) value);
            default:
                return WebViewAdPlayer.h(this.player, (StorageEventInfo) value);
        }
    }
}
