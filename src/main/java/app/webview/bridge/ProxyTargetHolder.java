/*
 * An adapter that implements many unrelated callback interfaces and forwards each call to one
 * shared `delegate` object, cast to whatever type that interface's method expects. The calls it
 * serves include fragment activity results, photo-editor tool completion and cancel, WebView
 * support-library factory and message-listener bridging, ad mediation token and signal callbacks,
 * and connection lifecycle updates handled under the delegate's lock. It also builds media
 * renderers. `kind` is read only by `a_6`, which uses it to choose a branch. A caller must pair a
 * delegate with the interface it will actually invoke, because every method casts `delegate`
 * without checking it, and a wrong pairing fails with ClassCastException.
 */
package app.webview.bridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.a0_2;
import androidx.fragment.app.d0_2;

import activityresult.ActivityResultData;
import activityresult.ActivityResultListener;
import boundary.BoundaryReflection;
import editor.BitmapUtils;
import editor.BrightnessToolView;
import editor.ContrastTool;
import editor.CropView2;
import editor.EditCallback;
import editor.EditorView;
import editor.FlagResetTask;
import editor.PhotoEditorLayout;
import editor.SaturationTool;
import editor.WarmthEditor;
import editor.WarmthToolView;
import futures.PendingTask;
import mediation.NativeAdMapper;
import tasks.ThreadTask;
import webkit.WebMessageCallback;
import webkit.WebMessageData;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzt;
import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.a_2;
import com.google.android.gms.common.api.internal.zabz;
import com.google.android.gms.internal.ads.ar;
import com.google.android.gms.internal.ads.d00;
import com.google.android.gms.internal.ads.d6;
import com.google.android.gms.internal.ads.e7_2;
import com.google.android.gms.internal.ads.fa_2;
import com.google.android.gms.internal.ads.g7;
import com.google.android.gms.internal.ads.ga_2;
import com.google.android.gms.internal.ads.ka_2;
import com.google.android.gms.internal.ads.tj;
import com.google.android.gms.internal.ads.ur;
import com.google.android.gms.internal.ads.vq;
import com.google.android.gms.internal.ads.wy;
import com.google.android.gms.internal.ads.zzaaw;
import com.google.android.gms.internal.ads.zzaaz;
import com.google.android.gms.internal.ads.zzabi;
import com.google.android.gms.internal.ads.zzadj;
import com.google.android.gms.internal.ads.zzadr;
import com.google.android.gms.internal.ads.zzadu;
import com.google.android.gms.internal.ads.zzaer;
import com.google.android.gms.internal.ads.zzagb;
import com.google.android.gms.internal.ads.zzakt;
import com.google.android.gms.internal.ads.zzars;
import com.google.android.gms.internal.ads.zzbg;
import com.google.android.gms.internal.ads.zzbiw$zzb;
import com.google.android.gms.internal.ads.zzbjr;
import com.google.android.gms.internal.ads.zzbtt;
import com.google.android.gms.internal.ads.zzbub;
import com.google.android.gms.internal.ads.zzbux;
import com.google.android.gms.internal.ads.zzbuy;
import com.google.android.gms.internal.ads.zzbyi;
import com.google.android.gms.internal.ads.zzcch;
import com.google.android.gms.internal.ads.zzcem;
import com.google.android.gms.internal.ads.zzche;
import com.google.android.gms.internal.ads.zzclg;
import com.google.android.gms.internal.ads.zzcly;
import com.google.android.gms.internal.ads.zzcnj;
import com.google.android.gms.internal.ads.zzcnv;
import com.google.android.gms.internal.ads.zzcnw;
import com.google.android.gms.internal.ads.zzcox;
import com.google.android.gms.internal.ads.zzcp;
import com.google.android.gms.internal.ads.zzcpj;
import com.google.android.gms.internal.ads.zzcpv;
import com.google.android.gms.internal.ads.zzcyy;
import com.google.android.gms.internal.ads.zzdfu;
import com.google.android.gms.internal.ads.zzdgt;
import com.google.android.gms.internal.ads.zzdhi;
import com.google.android.gms.internal.ads.zzdjt;
import com.google.android.gms.internal.ads.zzdjz;
import com.google.android.gms.internal.ads.zzeiu;
import com.google.android.gms.internal.ads.zzeju;
import com.google.android.gms.internal.ads.zzekc;
import com.google.android.gms.internal.ads.zzey;
import com.google.android.gms.internal.ads.zzfpl;
import com.google.android.gms.internal.ads.zzfzx;
import com.google.android.gms.internal.ads.zzgaw;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgyy;
import com.google.android.gms.internal.ads.zzgzb;
import com.google.android.gms.internal.ads.zzhed;
import com.google.android.gms.internal.ads.zzhf;
import com.google.android.gms.internal.ads.zzipe;
import com.google.android.gms.internal.ads.zzni;
import com.google.android.gms.internal.ads.zznn;
import com.google.android.gms.internal.ads.zzqp;
import com.google.android.gms.internal.ads.zztl;
import com.google.android.gms.internal.ads.zztn;
import com.google.android.gms.internal.ads.zztr;
import com.google.android.gms.internal.ads.zztt;
import com.google.android.gms.internal.ads.zztu;
import com.google.android.gms.internal.ads.zztw;
import com.google.android.gms.internal.ads.zzub;
import com.google.android.gms.internal.ads.zzuh;
import com.google.android.gms.internal.ads.zzvm;
import com.unity3d.ads.IUnityAdsTokenListener;

import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.concurrent.locks.Lock;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public final class ProxyTargetHolder implements WebMessageListenerBoundaryInterface, zzcnv, ActivityResultListener, ThreadTask, EditCallback, SharpenEditor, MediaViewListener, IUnityAdsTokenListener, zabz, zzaaz, zzadj, zzakt, zzhf, zzgaw, zzcnw, zzche, SignalCallbacks, zzhed, zznn, zzcnj, zzeiu, zzdjz {
    /**
     * Target of every forwarded call; its runtime type depends on which interface this instance
     * serves. The no-argument constructor leaves it null, so it must be assigned before any
     * callback arrives, as `onPostMessage` does for each port holder.
     */
    public Object delegate;
    // Picks the callback type handled in a_6.
    public final int kind;

    public void updateFragments() {
        ((androidx.fragment.app.q_2) this.delegate).h.L();
    }

    /**
     * Delivers a result to the fragment that started the request. It takes the oldest pending
     * record from the delegate's `C` deque, so results are matched in the order requests were
     * queued. The record's `a` string finds the fragment through `c.j`, and its `b` int is passed
     * on with the result code and data. The record has already been consumed when the lookup
     * fails, so a result for an unknown fragment is logged and lost.
     */
    @Override
    public void onActivityResult(Object obj) {
        ActivityResultData result = (ActivityResultData) obj;
        d0_2 fragmentManager = (d0_2) this.delegate;
        a0_2 pollFirst = (a0_2) fragmentManager.C.pollFirst();
        // `pollFirst` yields null when nothing is pending; the result is then logged and dropped.
        if (pollFirst == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        String str = pollFirst.a;
        int i = pollFirst.b;
        androidx.fragment.app.m_2 fragment = fragmentManager.c.j(str);
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + str);
            return;
        }
        fragment.r(i, result.resultCode, result.data);
    }

    /**
     * Applies a tool's output: `bitmap` is the new full-size source and `bitmap2` an optional
     * ready-made preview. When `bitmap` is null the image is left as it is; if a tool is active it
     * is still detached below, otherwise the method returns at once. After a non-null bitmap, the
     * view is refreshed and the tool is detached.
     */
    @Override
    public void onDone(Bitmap bitmap, Bitmap bitmap2) {
        PhotoEditorLayout photoEditorLayout = (PhotoEditorLayout) this.delegate;
        if (bitmap == null) {
            if (photoEditorLayout.activeTool == null) {
                return;
            }
        } else {
            if (photoEditorLayout.sourceBitmap != null && !photoEditorLayout.sourceBitmap.isRecycled()) {
                // Results from tools other than CropView2 and EditorView are forced to the old
                // source's size. For example, a 2000x1500 result over a 4000x3000 source is
                // resized to 4000x3000, while crop and EditorView results keep their own
                // dimensions.
                if (photoEditorLayout.activeTool != null && photoEditorLayout.activeTool.getClass() != CropView2.class && photoEditorLayout.activeTool.getClass() != EditorView.class) {
                    if (photoEditorLayout.sourceBitmap == null || photoEditorLayout.sourceBitmap.getWidth() != bitmap.getWidth() || photoEditorLayout.sourceBitmap.getHeight() != bitmap.getHeight()) {
                        bitmap = BitmapUtils.resizeBitmap(bitmap, photoEditorLayout.sourceBitmap.getWidth(), photoEditorLayout.sourceBitmap.getHeight());
                    }
                }
                // The old source is recycled only when it is a different object. Recycling the
                // bitmap that is about to become the source would leave the view holding a
                // recycled image.
                if (photoEditorLayout.sourceBitmap != bitmap) {
                    photoEditorLayout.sourceBitmap.recycle();
                    BitmapUtils.triggerGc();
                }
            }
            photoEditorLayout.sourceBitmap = bitmap;
            // A supplied preview is used as is; otherwise one is derived from the new source
            // through `scaleDownBitmap` with the argument 2500.
            if (bitmap2 != null) {
                photoEditorLayout.previewBitmap = bitmap2;
            } else {
                photoEditorLayout.previewBitmap = BitmapUtils.scaleDownBitmap(bitmap, 2500, true);
            }
            photoEditorLayout.zoomImageView.setImageBitmap(photoEditorLayout.previewBitmap);
            // The five type checks are independent `if`s, not an else-if chain, so a tool matching
            // several of these types applies each one's zoom state in turn. Each `invalidate`
            // comes before `setZoomState`.
            if (photoEditorLayout.activeTool != null) {
                if (photoEditorLayout.activeTool instanceof BrightnessToolView) {
                    photoEditorLayout.zoomImageView.invalidate();
                    photoEditorLayout.zoomImageView.setZoomState(((BrightnessToolView) photoEditorLayout.activeTool).getZoomState());
                }
                if (photoEditorLayout.activeTool instanceof ContrastTool) {
                    photoEditorLayout.zoomImageView.invalidate();
                    photoEditorLayout.zoomImageView.setZoomState(((ContrastTool) photoEditorLayout.activeTool).getZoomState());
                }
                if (photoEditorLayout.activeTool instanceof SaturationTool) {
                    photoEditorLayout.zoomImageView.invalidate();
                    photoEditorLayout.zoomImageView.setZoomState(((SaturationTool) photoEditorLayout.activeTool).getZoomState());
                }
                if (photoEditorLayout.activeTool instanceof WarmthEditor) {
                    photoEditorLayout.zoomImageView.invalidate();
                    photoEditorLayout.zoomImageView.setZoomState(((WarmthEditor) photoEditorLayout.activeTool).getZoomState());
                }
                if (photoEditorLayout.activeTool instanceof WarmthToolView) {
                    photoEditorLayout.zoomImageView.invalidate();
                    photoEditorLayout.zoomImageView.setZoomState(((WarmthToolView) photoEditorLayout.activeTool).getZoomState());
                }
            }
            // Posted 100 ms after the bitmap swap, with mode 0; `onCancel` posts the same task
            // with mode 1.
            photoEditorLayout.zoomImageView.postDelayed(new FlagResetTask(this, 0), 100L);
        }
        if (photoEditorLayout.activeTool == null) {
            return;
        }
        // The listener is cleared before the tool leaves the hierarchy, so the detached tool can
        // no longer report back to this holder.
        photoEditorLayout.activeTool.setOnEditorActionListener(null);
        if ((photoEditorLayout.activeTool.getParent() instanceof ViewGroup)) {
            ((ViewGroup) photoEditorLayout.activeTool.getParent()).removeView(photoEditorLayout.activeTool);
        }
        // Nulling `activeTool` before `updateGestureExclusion` means the exclusion update is
        // computed with no tool present.
        photoEditorLayout.activeTool = null;
        photoEditorLayout.updateGestureExclusion();
    }

    /**
     * Restores the tool's zoom state and detaches it the same way `onDone` does, but leaves
     * `sourceBitmap` and `previewBitmap` unchanged. The delayed task is posted even when no tool
     * is active.
     */
    @Override
    public void onCancel() {
        PhotoEditorLayout photoEditorLayout = (PhotoEditorLayout) this.delegate;
        if (photoEditorLayout.activeTool != null) {
            if (photoEditorLayout.activeTool instanceof BrightnessToolView) {
                photoEditorLayout.zoomImageView.invalidate();
                photoEditorLayout.zoomImageView.setZoomState(((BrightnessToolView) photoEditorLayout.activeTool).getZoomState());
            }
            if (photoEditorLayout.activeTool instanceof ContrastTool) {
                photoEditorLayout.zoomImageView.invalidate();
                photoEditorLayout.zoomImageView.setZoomState(((ContrastTool) photoEditorLayout.activeTool).getZoomState());
            }
            if (photoEditorLayout.activeTool instanceof SaturationTool) {
                photoEditorLayout.zoomImageView.invalidate();
                photoEditorLayout.zoomImageView.setZoomState(((SaturationTool) photoEditorLayout.activeTool).getZoomState());
            }
            if (photoEditorLayout.activeTool instanceof WarmthEditor) {
                photoEditorLayout.zoomImageView.invalidate();
                photoEditorLayout.zoomImageView.setZoomState(((WarmthEditor) photoEditorLayout.activeTool).getZoomState());
            }
            if (photoEditorLayout.activeTool instanceof WarmthToolView) {
                photoEditorLayout.zoomImageView.invalidate();
                photoEditorLayout.zoomImageView.setZoomState(((WarmthToolView) photoEditorLayout.activeTool).getZoomState());
            }
        }
        photoEditorLayout.zoomImageView.postDelayed(new FlagResetTask(this, 1), 100L);
        if (photoEditorLayout.activeTool == null) {
            return;
        }
        photoEditorLayout.activeTool.setOnEditorActionListener(null);
        if ((photoEditorLayout.activeTool.getParent() instanceof ViewGroup)) {
            ((ViewGroup) photoEditorLayout.activeTool.getParent()).removeView(photoEditorLayout.activeTool);
        }
        photoEditorLayout.activeTool = null;
        photoEditorLayout.updateGestureExclusion();
    }

    /**
     * Forwards to the delegate factory and wraps the raw object it returns as the typed boundary
     * interface through `BoundaryReflection.castTo`. `getProfileStore`, `getStatics` and
     * `getWebkitToCompatConverter` below follow the same pattern.
     */
    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return (WebViewProviderBoundaryInterface) BoundaryReflection.castTo(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).createWebView(webView));
    }

    /**
     * Asks the delegate factory for its feature list, unlike `getSupportedFeatures`, which answers
     * without the delegate.
     */
    @Override
    public String[] fetchSupportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.delegate).getSupportedFeatures();
    }

    @Override
    public ProfileStoreBoundaryInterface getProfileStore() {
        return (ProfileStoreBoundaryInterface) BoundaryReflection.castTo(ProfileStoreBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).getProfileStore());
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) BoundaryReflection.castTo(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).getStatics());
    }

    /**
     * Fixed list declared by this holder when it acts as a message listener; it does not depend on
     * `delegate`.
     */
    @Override
    public String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) BoundaryReflection.castTo(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).getWebkitToCompatConverter());
    }

    /**
     * Reports playback completion to the native ad callback, which may be null when none has been
     * assigned; in that case the event is ignored.
     */
    @Override // com.facebook.ads.MediaViewListener
    public void onComplete(MediaView mediaView) {
        MediationNativeAdCallback mediationNativeAdCallback = ((NativeAdMapper) this.delegate).nativeAdCallback;
        if (mediationNativeAdCallback != null) {
            mediationNativeAdCallback.c();
        }
    }

    /**
     * The remaining MediaView events are accepted and ignored.
     */
    @Override // com.facebook.ads.MediaViewListener
    public void onEnterFullscreen(MediaView mediaView) {
    }

    @Override // com.facebook.ads.MediaViewListener
    public void onExitFullscreen(MediaView mediaView) {
    }

    @Override // com.facebook.ads.MediaViewListener
    public void onFullscreenBackground(MediaView mediaView) {
    }

    @Override // com.facebook.ads.MediaViewListener
    public void onFullscreenForeground(MediaView mediaView) {
    }

    @Override // com.facebook.ads.MediaViewListener
    public void onPause(MediaView mediaView) {
    }

    @Override // com.facebook.ads.MediaViewListener
    public void onPlay(MediaView mediaView) {
    }

    @Override // com.facebook.ads.MediaViewListener
    public void onVolumeChange(MediaView mediaView, float f) {
    }

    /**
     * Measures engine load latency. It subtracts the start time in field `b` from now and appends
     * the value to list `a`; for example, with `b` = 1000 and now = 1350, 350 is added. It then
     * logs element 0 of the list, which is this latency only if the list was empty before, and
     * schedules an `e7_2` task on the `zzs.l` handler.
     */
    @Override
    public void zza() {
        g7 latencyTracker = (g7) this.delegate;
        // The `getClass()` call only forces a null check on that field; the current time itself
        // comes from `System.currentTimeMillis`.
        com.google.android.gms.ads.internal.zzt.C.k.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        long j = latencyTracker.b;
        ArrayList arrayList = latencyTracker.a;
        arrayList.add(Long.valueOf(currentTimeMillis - j));
        zze.k("LoadNewJavascriptEngine(onEngLoaded) latency is " + String.valueOf(arrayList.get(0)) + " ms.");
        Handler handler = zzs.l;
        e7_2 task = new e7_2((zzbuy) latencyTracker.c, (zzbux) latencyTracker.d, (zzbub) latencyTracker.e, arrayList, j, 1);
        d6 d6Var = zzbjr.d;
        // The delay in milliseconds is read from the configuration value keyed by `zzbjr.d`.
        handler.postDelayed(task, ((Integer) zzba.e.c.a(d6Var)).intValue());
    }

    /**
     * `TextUtils.isEmpty` is true for both null and "", so either case reports error code 112
     * instead of passing on a token.
     */
    @Override
    public void onUnityAdsTokenReady(String str) {
        boolean isEmpty = TextUtils.isEmpty(str);
        SignalCallbacks signalCallbacks = (SignalCallbacks) this.delegate;
        if (isEmpty) {
            signalCallbacks.c(new AdError(112, "Unity Ads returned a null or empty bidding token.", "com.google.ads.mediation.unity", null));
        } else {
            signalCallbacks.m(str);
        }
    }

    /**
     * Success (`d`) and failure (`h`) both remove the pending task from `zzcem.l`, so the entry is
     * dropped however the task finishes.
     */
    @Override
    public void d(Object obj) {
        zzcem.l.remove((PendingTask) this.delegate);
    }

    @Override
    public void h(Throwable th) {
        zzcem.l.remove((PendingTask) this.delegate);
    }

    /**
     * Ignores all its arguments and calls `C()` on the delegate's `d` field, doing nothing when
     * that field is null.
     */
    @Override
    public void p(String str, int i, String str2, boolean z) {
        zzcly zzclyVar = ((zzm) this.delegate).d;
        if (zzclyVar != null) {
            zzclyVar.C();
        }
    }

    /**
     * Handles connection suspension under the delegate's lock. If `k` is false and the stored
     * result `j` is successful, `k` is set and `onConnectionSuspended` is forwarded once, then the
     * method returns. In every other case, for example a second call while `k` is already true,
     * `k` is cleared and the cause goes to `a_2.h`. The lock is released in `finally`, including
     * on the early return.
     */
    @Override
    public void i(int i) {
        a_2 apiClient = (a_2) this.delegate;
        Lock lock = apiClient.l;
        lock.lock();
        try {
            if (!apiClient.k) {
                ConnectionResult connectionResult = apiClient.j;
                if (connectionResult != null && connectionResult.isSuccess()) {
                    apiClient.k = true;
                    apiClient.d.onConnectionSuspended(i);
                    return;
                }
            }
            apiClient.k = false;
            a_2.h(apiClient, i);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void j(long j, zzey zzeyVar) {
        zzagb.a(j, zzeyVar, ((zzars) this.delegate).b);
    }

    /**
     * Merges connection hints: the first bundle is stored as is, later ones are added with
     * `putAll` so repeated keys take the newest value, and a null bundle adds nothing. The result
     * is then marked RESULT_SUCCESS before `a_2.i` runs, all under the delegate's lock.
     */
    @Override
    public void k(Bundle bundle) {
        a_2 apiClient = (a_2) this.delegate;
        Lock lock = apiClient.l;
        lock.lock();
        try {
            Bundle bundle2 = apiClient.h;
            if (bundle2 == null) {
                apiClient.h = bundle;
            } else if (bundle != null) {
                bundle2.putAll(bundle);
            }
            apiClient.i = ConnectionResult.RESULT_SUCCESS;
            a_2.i(apiClient);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Stores the given result, whether success or failure, then runs the same `a_2.i` step as `k`,
     * under the same lock.
     */
    @Override
    public void n(ConnectionResult connectionResult) {
        a_2 apiClient = (a_2) this.delegate;
        Lock lock = apiClient.l;
        lock.lock();
        try {
            apiClient.i = connectionResult;
            a_2.i(apiClient);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Writes `f` and calls `b(false)` only when the value actually changes; `w0(N)` runs on every
     * call.
     */
    @Override
    public void l(float f) {
        zzadu zzaduVar = (zzadu) this.delegate;
        zzaer zzaerVar = zzaduVar.E0.c;
        if (zzaerVar.f != f) {
            zzaerVar.f = f;
            zzaerVar.b(false);
        }
        zzaduVar.w0(zzaduVar.N);
    }

    /**
     * Builds two renderers sharing one handler: an audio renderer (`zzuh`) taking `audioListener`
     * and a video renderer (`zzadu`) taking `videoListener`. The `zzgvz.f` calls take conditions
     * such as "not yet built" and "handler and listener both set or both null". Because `handler`
     * and `videoListener` are both assigned just before that check, both must be non-null or both
     * null.
     */
    public zzni[] createRenderers(Handler handler, wy videoListener, wy audioListener) {
        zzclg zzclgVar = (zzclg) this.delegate;
        d00 selector = d00.j;
        Context context = zzclgVar.c;
        zztu zztuVar = new zztu(context);
        zzgvz.f(!zztuVar.c);
        zztuVar.c = true;
        // Missing parts of the `zztu` builder are filled with defaults. An empty `zzcp` array is
        // used when `f` is unset.
        if (zztuVar.f == null) {
            zztuVar.f = new zztw(new zzcp[0]);
        }
        zztn zztnVar = zztuVar.e;
        zztr zztrVar = zztuVar.g;
        if (zztnVar == null) {
            if (zztrVar == null) {
                zztuVar.g = new zztr(context);
            }
            if (zztuVar.d == null) {
                zztuVar.d = zztt.a;
            }
            zztl zztlVar = new zztl(context);
            // With a non-null context this value is null; the builder's own `b` field is used only
            // when the context is null.
            zzqp zzqpVar = context != null ? null : zztuVar.b;
            Context builderContext = zztlVar.a;
            if (builderContext == null) {
                zztlVar.b = zzqpVar;
            }
            // The assignment inside the condition copies `g` into `zztlVar.c`, and a fresh `zztr`
            // is made from the builder's context only when that copy is null.
            if ((zztlVar.c = zztuVar.g) == null) {
                zztlVar.c = new zztr(builderContext);
            }
            zztuVar.e = new zztn(zztlVar);
        } else {
            zzgvz.f(zztrVar == null);
            zzgvz.f(zztuVar.d == null);
        }
        zzub zzubVar = new zzub(zztuVar);
        zzvm zzvmVar = new zzvm(context);
        zzuh zzuhVar = new zzuh(context, zzvmVar, handler, audioListener, zzubVar);
        zzadr zzadrVar = new zzadr(context);
        zzadrVar.c = selector;
        zzadrVar.e = handler;
        zzadrVar.f = videoListener;
        zzgvz.f(!zzadrVar.b);
        Handler eventHandler = zzadrVar.e;
        zzgvz.f(eventHandler == null && zzadrVar.f == null || eventHandler != null && zzadrVar.f != null);
        zzadrVar.b = true;
        // The array is ordered audio renderer first, video renderer second.
        return new zzni[]{zzuhVar, new zzadu(zzadrVar)};
    }

    /**
     * Converts an incoming message into `WebMessageData` and passes it on. Each port is wrapped in
     * a new holder. The payload is read by type: 0 is a string and 1 is an array buffer. Any other
     * type leaves `message` null, and then the callback is skipped entirely. The reply handler is
     * turned into a `ReplyProxy` through `getOrCreatePeer` with a `PeerFactory`.
     */
    @Override
    public void onPostMessage(WebView webView, InvocationHandler invocationHandler, Uri uri, boolean z, InvocationHandler invocationHandler2) {
        WebMessageData message;
        WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface) BoundaryReflection.castTo(WebMessageBoundaryInterface.class, invocationHandler);
        InvocationHandler[] ports = webMessageBoundaryInterface.getPorts();
        ProxyTargetHolder[] portHolders = new ProxyTargetHolder[ports.length];
        for (int i = 0; i < ports.length; i++) {
            // Port holders use the no-argument constructor (kind 8), so their delegate is set
            // right here before the holder is stored.
            ProxyTargetHolder portHolder = new ProxyTargetHolder();
            portHolder.delegate = (WebMessagePortBoundaryInterface) BoundaryReflection.castTo(WebMessagePortBoundaryInterface.class, ports[i]);
            portHolders[i] = portHolder;
        }
        // Without array buffer support the typed payload is not read, and the message falls back
        // to `getData()`.
        boolean payloadSupported = FeatureSupport.WEB_MESSAGE_ARRAY_BUFFER.isSupported();
        if (payloadSupported) {
            WebMessagePayloadBoundaryInterface webMessagePayloadBoundaryInterface = (WebMessagePayloadBoundaryInterface) BoundaryReflection.castTo(WebMessagePayloadBoundaryInterface.class, webMessageBoundaryInterface.getMessagePayload());
            int type = webMessagePayloadBoundaryInterface.getType();
            if (type != 0) {
                if (type != 1) {
                    message = null;
                } else {
                    message = new WebMessageData(webMessagePayloadBoundaryInterface.getAsArrayBuffer(), portHolders);
                }
            } else {
                message = new WebMessageData(webMessagePayloadBoundaryInterface.getAsString(), portHolders);
            }
        } else {
            message = new WebMessageData(webMessageBoundaryInterface.getData(), portHolders);
        }
        if (message != null) {
            IsomorphicObjectBoundaryInterface replyProxyBoundary = (JsReplyProxyBoundaryInterface) BoundaryReflection.castTo(JsReplyProxyBoundaryInterface.class, invocationHandler2);
            ReplyProxy replyProxy = (ReplyProxy) replyProxyBoundary.getOrCreatePeer(new PeerFactory(replyProxyBoundary, 0));
            ((WebMessageCallback) this.delegate).onPostMessage(webView, message, uri, z, replyProxy);
        }
    }

    /**
     * Forwards the string to the delegate's `i`. A RemoteException is logged through `zzo.d` with
     * an empty message and not rethrown.
     */
    @Override
    public void m(String str) {
        try {
            ((zzbyi) this.delegate).i(str);
        } catch (RemoteException e) {
            zzo.d("", e);
        }
    }

    /**
     * Builds one `d_2` entry per index from 0 to `zzbgVar.a - 1`, each paired with the matching
     * `iArr` value. `iArr` must therefore hold at least `zzbgVar.a` entries, or indexing throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public ur f(int i, zzbg zzbgVar, int[] iArr) {
        vq vqVar = zzabi.k;
        ar arVar = zzgzb.b;
        zzgyy zzgyyVar = new zzgyy();
        for (int i2 = 0; i2 < zzbgVar.a; i2++) {
            zzgyyVar.c(new com.google.android.gms.internal.ads.d_2(i, zzbgVar, i2, (zzaaw) this.delegate, iArr[i2]));
        }
        return zzgyyVar.f();
    }

    /**
     * Passes the value of `adError.b()` to the delegate's `d`; a RemoteException is logged and
     * swallowed, as in `m`.
     */
    @Override
    public void c(AdError adError) {
        try {
            ((zzbyi) this.delegate).d(adError.b());
        } catch (RemoteException e) {
            zzo.d("", e);
        }
    }

    /**
     * `j` is a start timestamp, and the elapsed milliseconds are forwarded. For example, `j` =
     * 10000 with now = 10250 reports 250.
     */
    @Override
    public void g(int i, long j) {
        long currentTimeMillis = System.currentTimeMillis() - j;
        ((zzfzx) this.delegate).b(i, currentTimeMillis);
    }

    /**
     * Same elapsed-time conversion as `g`; the two middle arguments are passed as null and `str`
     * goes last.
     */
    @Override
    public void e(int i, long j, String str) {
        long currentTimeMillis = System.currentTimeMillis() - j;
        ((zzfzx) this.delegate).e(i, currentTimeMillis, null, null, str);
    }

    /**
     * Kinds 20, 26, 27 and 28 have their own branches. Kind 20 sets `h` to 1 only when `F1()` is
     * true and otherwise does nothing. Kinds 26 to 28 hand the delegate to `obj`. Every other
     * kind, including 8 and 25, falls to the default branch, which casts `obj` to `zzdjt`.
     */
    @Override
    public void a_6(Object obj) {
        switch (this.kind) {
            case 20:
                zzbuy zzbuyVar = (zzbuy) this.delegate;
                zzbtt zzbttVar = (zzbtt) obj;
                zzbuyVar.getClass();
                if (zzbttVar.F1()) {
                    zzbuyVar.h = 1;
                    return;
                }
                return;
            case 26:
                ((zzdfu) obj).i0((zzcyy) this.delegate);
                return;
            case 27:
                ((zzdgt) obj).f((zzt) this.delegate);
                return;
            case 28:
                ((zzdhi) obj).y((zzcch) this.delegate);
                return;
            default:
                ((zzdjt) obj).J((zzbiw$zzb) this.delegate);
                return;
        }
    }

    public ProxyTargetHolder(Object obj, int i) {
        this.kind = i;
        this.delegate = obj;
    }

    /**
     * `obj2` becomes the delegate; `obj` is not kept.
     */
    public ProxyTargetHolder(int i, Object obj, Object obj2) {
        this.kind = i;
        this.delegate = obj2;
    }

    /**
     * Sets kind 25 and builds a `zzeju` delegate from the component's `h`, `a0`, `c0`, `z` and `y`
     * fields plus a `zzekc` wrapping its `b0`.
     */
    public ProxyTargetHolder(ka_2 component) {
        this.kind = 25;
        zzcpv zzcpvVar = component.b0;
        zzekc zzekcVar = new zzekc(zzcpvVar);
        zzcox zzcoxVar = component.h;
        zzfpl unusedInstance = tj.a;
        int unusedValue = ga_2.a;
        zzcpj zzcpjVar = component.a0;
        zzipe firstProvider = component.c0;
        int otherUnusedValue = fa_2.a;
        zzipe secondProvider = component.z;
        zzipe thirdProvider = component.y;
        this.delegate = new zzeju(zzcoxVar, zzcpjVar, zzekcVar, firstProvider, secondProvider, thirdProvider);
    }

    /**
     * Sets kind 8 and leaves `delegate` null until a caller assigns it.
     */
    public ProxyTargetHolder() {
        this.kind = 8;
    }
}
