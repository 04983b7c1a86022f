/*
 * Relays Unity Ads show events to the mediation callback in the adapter's field d. Each event does
 * nothing when that callback is null. Start makes three callback calls, click makes one and
 * failure passes an AdError. Completion always ends with onAdClosed, and only a COMPLETED state
 * adds two calls before it.
 */
package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class UnityShowListener implements IUnityAdsShowListener {
    public final com.google.ads.mediation.unity.h adapter;

    public UnityShowListener(com.google.ads.mediation.unity.h ad) {
        this.adapter = ad;
    }

    @Override // com.unity3d.ads.IUnityAdsShowListener
    public final void onUnityAdsShowClick(String str) {
        MediationAdCallback mediationAdCallback = this.adapter.d;
        if (mediationAdCallback != null) {
            mediationAdCallback.h();
        }
    }

    @Override // com.unity3d.ads.IUnityAdsShowListener
    public final void onUnityAdsShowComplete(String str, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
        com.google.ads.mediation.unity.h ad = this.adapter;
        MediationRewardedAdCallback callback = ad.d;
        if (callback == null) {
            return;
        }
        UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState2 = UnityAds.UnityAdsShowCompletionState.COMPLETED;
        // A state other than COMPLETED skips c and e and goes straight to onAdClosed.
        if (unityAdsShowCompletionState == unityAdsShowCompletionState2) {
            callback.c();
            ad.d.e();
        }
        // Closed is reported for every completion state, as long as a callback exists.
        ad.d.onAdClosed();
    }

    @Override // com.unity3d.ads.IUnityAdsShowListener
    public final void onUnityAdsShowFailure(String str, UnityAds.UnityAdsShowError unityAdsShowError, String str2) {
        com.google.ads.mediation.unity.h ad = this.adapter;
        if (ad.d != null) {
            // The Unity error and its message are converted into an AdError before being passed
            // on.
            AdError adapterError = UnityAdapterErrors.createShowError(unityAdsShowError, str2);
            ad.d.onAdFailedToShow(adapterError);
        }
    }

    @Override // com.unity3d.ads.IUnityAdsShowListener
    public final void onUnityAdsShowStart(String str) {
        com.google.ads.mediation.unity.h ad = this.adapter;
        MediationAdCallback mediationAdCallback = ad.d;
        if (mediationAdCallback == null) {
            return;
        }
        // Start calls d, g and f on the callback, in that order.
        mediationAdCallback.d();
        ad.d.g();
        ad.d.f();
    }
}
