/*
 * Defers a call to one ad type's static a method on target, chosen by kind: 0 banner, 1
 * interstitial, 2 rewarded, any other rewarded offers. If target is not of that type, the cast
 * throws.
 */
package com.unity3d.ads;

import u9.a_2;

public final class AdSupplierTask implements a_2 {
    public final int kind;
    public final Object target;

    public AdSupplierTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BannerAd$1$1$2.a((BannerAd) this.target);
            case 1:
                return InterstitialAd$1$1$2.a((InterstitialAd) this.target);
            case 2:
                return RewardedAd$1$1$2.a((RewardedAd) this.target);
            default:
                return RewardedOffersAd$1$1$2.a((RewardedOffersAd) this.target);
        }
    }
}
