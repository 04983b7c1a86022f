/*
 * Packs one deferred call as a `Runnable`. The constructor stores a receiver, an argument and a
 * byte kind, and `run` casts both objects to the types of the chosen case and forwards them to a
 * static method of an imported ad SDK class. The caller must pair each kind with objects of the
 * matching types; a mismatch shows only as a `ClassCastException` when `run` executes. Kind 14
 * alone has its own logic: it renders a filtered copy of a `BlurredImageView` bitmap and posts it
 * back to the view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.webkit.WebView;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public final class DeferredCall implements Runnable {
    /**
     * Selects the case in `run`. Several kinds call the same static method name with different
     * argument types; for example, kinds 7 through 12 differ only in the cast of the argument.
     */
    public final byte kind;
    /**
     * Kept as `Object` so one class can carry every case. A null passes through a cast unchanged
     * and reaches the callee as null.
     */
    public final Object receiver;
    public final Object argument;

    public DeferredCall(Object receiver, Object argument, byte kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                com.applovin.impl.sdk.m.g0((com.applovin.impl.sdk.m) receiver, (AppLovinBidTokenCollectionListener) argument);
                break;
            case 1:
                com.inmobi.media.m6.a((Context) receiver, (com.inmobi.media.m6) argument);
                break;
            case 2:
                com.applovin.impl.n6.s((com.applovin.impl.n6) receiver, (MaxErrorImpl) argument);
                break;
            case 3:
                com.inmobi.media.na.a((com.inmobi.media.w9) receiver, (com.inmobi.media.na) argument);
                break;
            case 4:
                com.applovin.impl.sdk.o.g((com.applovin.impl.sdk.o) receiver, (Long) argument);
                break;
            case 5:
                com.applovin.impl.o6.s((com.applovin.impl.o6) receiver, (MaxErrorImpl) argument);
                break;
            case 6:
                com.applovin.impl.p8.d((com.applovin.impl.p8) receiver, (WeakReference) argument);
                break;
            case 7:
                com.inmobi.media.qk.a((com.inmobi.media.qk) receiver, (MediaPlayer.OnBufferingUpdateListener) argument);
                break;
            case 8:
                com.inmobi.media.qk.a((com.inmobi.media.qk) receiver, (MediaPlayer.OnPreparedListener) argument);
                break;
            case 9:
                com.inmobi.media.qk.a((com.inmobi.media.qk) receiver, (MediaPlayer.OnVideoSizeChangedListener) argument);
                break;
            case 10:
                com.inmobi.media.qk.a((com.inmobi.media.qk) receiver, (MediaPlayer.OnErrorListener) argument);
                break;
            case 11:
                com.inmobi.media.qk.a((com.inmobi.media.qk) receiver, (com.inmobi.media.y6) argument);
                break;
            case 12:
                com.inmobi.media.qk.a((com.inmobi.media.qk) receiver, (MediaPlayer.OnCompletionListener) argument);
                break;
            case 13:
                com.inmobi.media.qk.a((SurfaceTexture) receiver, (com.inmobi.media.qk) argument);
                break;
            case 14:
                final BlurredImageView imageView = (BlurredImageView) receiver;
                final ArrayList arrayList = (ArrayList) argument;
                
                // Detachment is checked before rendering, after rendering and after scaling. Work
                // finished while the view was detached is dropped instead of posted.
                if (imageView.detached) {
                    return;
                }
                
                Bitmap originalBitmap = imageView.sourceBitmap;
                Bitmap blurredBitmap = null;
                
                // A missing or recycled source, or a null filter list, skips rendering entirely.
                // `blurredBitmap` then stays null and nothing is posted.
                if (originalBitmap != null && !originalBitmap.isRecycled() && arrayList != null) {
                    ImageFilterChain filterChain = new ImageFilterChain((byte) 3);
                    filterChain.setFilters(arrayList);
                    // Large bitmaps try the script path first; any failure falls back to the plain render below
                    if ((long) originalBitmap.getWidth() * (long) originalBitmap.getHeight() > 12582912L) {
                        // The product is taken in long arithmetic. For example, 4096 × 3072 gives
                        // exactly 12582912, which is not above the limit, so it goes straight to
                        // the plain render; 4096 × 3073 takes the script path.
                        try {
                            // The view's `renderLock` stops concurrent tasks for the same view
                            // from creating and running scripts at once. The empty catch leaves
                            // `blurredBitmap` null so the fallback runs.
                            synchronized (imageView.renderLock) {
                                FilterScript filterScript = filterChain.createScript();
                                if (filterScript != null) {
                                    blurredBitmap = ScriptRenderer.render(originalBitmap, filterScript, 1.0F);
                                }
                            }
                        } catch (Throwable e) {
                        }
                    }
                    if (blurredBitmap == null || blurredBitmap.isRecycled()) {
                        // The fallback allocates a new ARGB_8888 bitmap of the source's size and
                        // copies its density so it displays at the same scale. It also runs when
                        // the script result came back recycled.
                        blurredBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        blurredBitmap.setDensity(originalBitmap.getDensity());
                        filterChain.renderInto(originalBitmap, blurredBitmap);
                    }
                }
                
                if (imageView.detached) {
                    return;
                }
                
                if (blurredBitmap != null) {
                    // The posted task gets both the full filtered bitmap and the version returned
                    // by `scaleToMax` with the limit 2500, which may be a different bitmap.
                    final Bitmap thumbnailBitmap = DimensionUtil.scaleToMax(blurredBitmap, 2500, true);
                    if (imageView.detached) {
                        return;
                    }
                    
                    imageView.post(new BitmapPostTask(imageView, blurredBitmap, thumbnailBitmap, (byte) 1));
                }
                break;
            case 15:
                com.applovin.impl.r3.h((com.applovin.impl.r3) receiver, (Context) argument);
                break;
            case 16:
                com.inmobi.media.ro0.a((com.inmobi.media.ro0) receiver, (InMobiAdRequestStatus) argument);
                break;
            case 17:
                com.inmobi.media.ro0.a((com.inmobi.media.ro0) receiver, (String) argument);
                break;
            case 18:
                com.inmobi.media.ro0.a((com.inmobi.media.ro0) receiver, (com.inmobi.media.kn0) argument);
                break;
            case 19:
                com.inmobi.media.ro0.a((com.inmobi.media.ro0) receiver, (AdMetaInfo) argument);
                break;
            case 20:
                com.inmobi.media.ro0.a((com.inmobi.media.ro0) receiver, (HashMap) argument);
                break;
            case 21:
                com.inmobi.media.ro0.a((com.inmobi.media.ro0) receiver, (com.inmobi.media.d7) argument);
                break;
            case 22:
                com.applovin.impl.s2.o((com.applovin.impl.s2) receiver, (com.applovin.impl.sdk.ad.b) argument);
                break;
            case 23:
                com.applovin.impl.s2.l((com.applovin.impl.s2) receiver, (AppLovinAd) argument);
                break;
            case 24:
                com.applovin.impl.s2.j((com.applovin.impl.s2) receiver, (Context) argument);
                break;
            case 25:
                com.applovin.impl.s5.s((com.applovin.impl.s5) receiver, (com.applovin.impl.p3) argument);
                break;
            case 26:
                com.applovin.impl.t5.s((com.applovin.impl.t5) receiver, (AppLovinAdLoadListener) argument);
                break;
            case 27:
                com.applovin.impl.u8.g((com.applovin.impl.u8) receiver, (String) argument);
                break;
            case 28:
                com.applovin.impl.u8.f((com.applovin.impl.u8) receiver, (WebView) argument);
                break;
            default:
                // Every kind not listed above, including negative bytes, runs this call with an
                // `Activity` argument.
                com.applovin.impl.v0.p((com.applovin.impl.v0) receiver, (Activity) argument);
        }
    }
}
