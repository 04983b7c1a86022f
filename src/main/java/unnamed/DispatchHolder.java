/*
 * Serves many unrelated callback interfaces from one class: each instance holds a type byte and
 * one wrapped object, both set by the constructors, and most methods cast wrapped to the class
 * they work on and then forward to it or act on it. Methods that serve more than one role switch
 * on type. One group keeps an ArrayList of TimedCues sorted by startTime: insertCue keeps that
 * order, and indexOfTime, getCues, seekTimeAfter, snapToCue, trimBefore and clear read or cut the
 * list. Others serve proto storage of PreferenceMessage, RecyclerView scrolling and layout,
 * billing reconnects, photo tool completion and ad SDK callbacks.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewConfigurationCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.webview.bridge.ProxyTargetHolder;
import editor.BaseEditorView;
import editor.BitmapUtils;
import editor.BrightnessToolView;
import editor.ContrastTool;
import editor.CropView2;
import editor.EditorView;
import editor.FlagResetTask;
import editor.PhotoEditorLayout;
import editor.SaturationTool;
import editor.WarmthEditor;
import editor.WarmthToolView;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.client.zzr;
import com.google.android.gms.ads.internal.util.client.zzv;
import com.google.android.gms.ads.internal.util.zzbt;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.google.android.gms.ads.nonagon.signalgeneration.zzap;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabz;
import com.google.android.gms.internal.ads.zzadj;
import com.google.android.gms.internal.ads.zzaek;
import com.google.android.gms.internal.ads.zzaer;
import com.google.android.gms.internal.ads.zzagb;
import com.google.android.gms.internal.ads.zzars;
import com.google.android.gms.internal.ads.zzauv;
import com.google.android.gms.internal.ads.zzauw;
import com.google.android.gms.internal.ads.zzbtt;
import com.google.android.gms.internal.ads.zzbus;
import com.google.android.gms.internal.ads.zzbux;
import com.google.android.gms.internal.ads.zzbuy;
import com.google.android.gms.internal.ads.zzbuz;
import com.google.android.gms.internal.ads.zzbva;
import com.google.android.gms.internal.ads.zzcch;
import com.google.android.gms.internal.ads.zzcha;
import com.google.android.gms.internal.ads.zzche;
import com.google.android.gms.internal.ads.zzcih;
import com.google.android.gms.internal.ads.zzckr;
import com.google.android.gms.internal.ads.zzclg;
import com.google.android.gms.internal.ads.zzcly;
import com.google.android.gms.internal.ads.zzcpn;
import com.google.android.gms.internal.ads.zzdac;
import com.google.android.gms.internal.ads.zzdcr;
import com.google.android.gms.internal.ads.zzeuo;
import com.google.android.gms.internal.ads.zzeuv;
import com.google.android.gms.internal.ads.zzeuw;
import com.google.android.gms.internal.ads.zzey;
import com.google.android.gms.internal.ads.zzfju;
import com.google.android.gms.internal.ads.zzfjw;
import com.google.android.gms.internal.ads.zzfkv;
import com.google.android.gms.internal.ads.zzhdn;
import com.google.android.gms.internal.ads.zzhed;
import com.google.android.gms.internal.ads.zzheh;
import com.google.android.gms.internal.ads.zzhf;
import com.google.android.gms.internal.ads.zzipe;
import com.google.android.gms.internal.ads.zzipg;
import com.google.android.gms.tasks.OnSuccessListener;
import com.unity3d.ads.IUnityAdsTokenListener;

import de.seltelin.imagesize.SettingsActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

public final class DispatchHolder implements ProtoSerializer, FlingTarget, CueResolver, InstanceProvider, BillingClientStateListener, MenuCallback, IUnityAdsTokenListener, ChildBoundsCallback, IteratorFactory, OnSuccessListener, EditorListener, zabz, zzadj, zzhdn, zzhf, zzauv, zzhed, zzche, CustomEventNativeListener, zzckr, zzfjw {

    /**
     * Records which constructor path built this holder; b, g and j switch on it to pick their
     * behavior.
     */
    public final byte type;

    /**
     * The single target; its runtime class must match the cast in whichever method is called,
     * otherwise that method throws ClassCastException.
     */
    public final Object wrapped;

    private void reportError(Throwable e) {
    }

    /**
     * Type-27 holder: wraps the context, zzr and string as zzipg values, builds zzeuo, zzfkv and
     * zzfju providers over the component's providers, and stores a zzipe over zzeuw, which
     * currentItem later resolves through K().
     */
    public DispatchHolder(AdsComponent c, Context context, String s, zzr zzr2) {
        type = 27;
        zzipg zzipg1 = zzipg.a(context);
        zzipg zzipg2 = zzipg.a(zzr2);
        zzipg zzipg3 = zzipg.a(s);
        zzipe zzipe1 = c.sharedProvider;
        zzipe zzipe2 = zzipe.a(new zzeuo(zzipe1));
        zzipe zzipe3 = c.trackingProvider;
        zzipe zzipe4 = zzipe.a(new zzfkv(zzipe3));
        zzipe zzipe5 = c.requestProvider;
        zzipg zzipg4 = c.instanceFactory;
        int i = AdsInit.MARKER;
        zzipe zzipe6 = zzipe.a(new zzfju(zzipe5, zzipe2, zzipe4, zzipg1, zzipg4));
        zzcpn zzcpn1 = c.adModule;
        zzipe zzipe7 = c.configProvider;
        this.wrapped =
                zzipe.a(
                        new zzeuw(
                                zzipg1,
                                zzipg2,
                                zzipg3,
                                zzipe6,
                                zzipe2,
                                zzipe4,
                                zzcpn1,
                                zzipe7,
                                zzipe1));
    }

    /**
     * Drops every cue that starts at or before j, including one still active at j; for example,
     * starts 0, 100 and 200 with j = 150 give index 2, so the first two cues go.
     */
    @Override
    public final void trimBefore(long j) {
        int iIndexOfTime = indexOfTime(j);
        if (iIndexOfTime > 0) {
            ((ArrayList) this.wrapped).subList(0, iIndexOfTime).clear();
        }
    }

    /**
     * Linear scan of the start-sorted list for the first cue starting strictly after j, or size
     * when none does; starts 0, 100 and 200 with j = 100 give 2. The answer is only right while
     * insertCue has kept the order.
     */
    public final int indexOfTime(long j) {
        ArrayList arrayList = (ArrayList) this.wrapped;
        int i = 0;
        while (i < arrayList.size()) {
            if (j < ((TimedCues) arrayList.get(i)).startTime) {
                return i;
            }
            i++;
        }
        return arrayList.size();
    }

    /**
     * Resolves the zzipe held by the type-27 constructor and casts its value to zzeuv.
     */
    public final zzeuv currentItem() {
        return (zzeuv) ((zzipe) this.wrapped).K();
    }

    /**
     * Forwards the seek to l; when l is null the call is dropped.
     */
    public final void dispatchSeek(long j, boolean z) {
        zzcih zzcih = ((zzclg) this.wrapped).l;
        if (zzcih != null) {
            zzcih.c(j, z);
        }
    }

    /**
     * Each call builds a new chain: a kind-10 CoroutineJob over the wrapped ObjectBundle, a
     * BundleSequence over that job, and a BundleIterator on top.
     */
    @Override
    public final Object createIterator() {
        ObjectBundle objectBundle = (ObjectBundle) this.wrapped;
        CoroutineJob coroutineJob = new CoroutineJob(objectBundle, (byte) 10);
        BundleSequence bundleSequence = new BundleSequence(coroutineJob);
        return new BundleIterator(bundleSequence);
    }

    /**
     * Type 22 sets g to 1 on the zzbuy when the zzbtt reports I1 true, and leaves it alone
     * otherwise; type 23 logs, takes a new zzbva session from the zzbtt and passes it to the
     * zzbus's a; every other type hands the argument to the zzcha.
     */
    @Override
    public final void b(Object obj) {
        byte b = type;
        Object obj2 = this.wrapped;
        switch (b) {
            case 22:
                zzbuy zzbuy = (zzbuy) obj2;
                zzbtt zzbtt = (zzbtt) obj;
                zzbuy.getClass();
                if (zzbtt.I1()) {
                    zzbuy.g = 1;
                    return;
                }
                return;
            case 23:
                zzbtt zzbtt2 = (zzbtt) obj;
                zze.k("Getting a new session for JS Engine.");
                zzbva zzbvaG1 = zzbtt2.G1();
                ((zzbus) obj2).a.c(zzbvaG1);
                return;
            default:
                ((zzcha) obj2).c((zzbuz) obj);
                return;
        }
    }

    /**
     * Returns the PreferenceMessage held since construction; the one-byte constructor puts the
     * default instance there for type 8.
     */
    @Override
    public final Object getProto() {
        return (PreferenceMessage) this.wrapped;
    }

    /**
     * Empties the cue list; the other cue methods then see an empty list.
     */
    @Override
    public final void clear() {
        ((ArrayList) this.wrapped).clear();
    }

    /**
     * Returns the next time after j at which getCues would give a different result, or
     * Long.MIN_VALUE when nothing changes later. An endTime of -9223372036854775807 means the cue
     * has no end. With cues 0-50 and 100-open: j = 20 gives 50, j = 60 gives 100, and j = 150
     * gives Long.MIN_VALUE.
     */
    @Override
    public final long seekTimeAfter(long j) {
        ArrayList arrayList = (ArrayList) this.wrapped;
        if (arrayList.isEmpty()) {
            return Long.MIN_VALUE;
        }
        // Before the first start nothing is active, so the first start is the next change.
        if (j < ((TimedCues) arrayList.get(0)).startTime) {
            return ((TimedCues) arrayList.get(0)).startTime;
        }
        int i = 1;
        while (i < arrayList.size()) {
            long j2 = ((TimedCues) arrayList.get(i)).startTime;
            if (j < j2) {
                long j3 = ((TimedCues) arrayList.get(i - 1)).endTime;
                // The previous cue's end counts only when it is set, still ahead of j and before
                // the next start; otherwise the next start comes first.
                if (j3 == -9223372036854775807L || j3 <= j || j3 >= j2) {
                    return j2;
                }
                return j3;
            }
            i++;
        }
        long j4 = ((TimedCues) ListHelper.last(arrayList)).endTime;
        // Past the last start, only the last cue's own end can still change the result.
        if (j4 == -9223372036854775807L || j >= j4) {
            return Long.MIN_VALUE;
        }
        return j4;
    }

    /**
     * Never consumes a click: returns false for every item.
     */
    @Override
    public final boolean onMenuItemClick(ChoiceModel menu, MenuItem menuItem) {
        return false;
    }

    /**
     * Outer left edge of the item: left minus its decoration inset and left margin; left 40, inset
     * 8 and margin 4 give 28.
     */
    @Override
    public final int getViewStart(View view) {
        ItemLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        return (view.getLeft() - ((ItemLayoutParams) view.getLayoutParams()).decorInsets.left) - ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin;
    }

    /**
     * Type 21 builds a zzbt from the view's context, O1().a, the string and the U1 zzv (null when
     * U1 is null) and runs b(); type 28 calls f.g(true), the success side of j's f.g(false); every
     * other type calls a.d() on the zzdcr.
     */
    @Override
    public final void g(Object obj) {
        byte b = type;
        Object obj2 = this.wrapped;
        switch (b) {
            case 21:
                String str = (String) obj;
                zzcly zzcly = (zzcly) obj2;
                zzv zzvVar = zzcly.U1() != null ? zzcly.U1().x0 : null;
                new zzbt(zzcly.getContext(), zzcly.O1().a, str, zzvVar).b();
                return;
            case 28:
                zzcch zzcch = (zzcch) obj;
                ((zzdac) obj2).f.g(true);
                return;
            default:
                ((zzdcr) obj2).a.d();
                return;
        }
    }

    /**
     * Each call opens a new EventStoreHelper on the held Context, with the datatransport events
     * name and SCHEMA_VERSION.
     */
    @Override
    public final Object get() {
        Context context = (Context) ((ValueHolder) this.wrapped).value;
        byte schemaVersion = EventStoreHelper.SCHEMA_VERSION;
        return new EventStoreHelper(context, "com.google.android.datatransport.events", schemaVersion);
    }

    /**
     * Inserts the cue after every cue with the same or an earlier start, which keeps the list
     * sorted and keeps equal starts in arrival order. It returns whether this cue is the one
     * getCues(j) would now return. Example: starts 0 and 100, a new open-ended cue at 50, j = 120:
     * the cue lands at index 1, but the cue at 100 also starts by j, so the result is false.
     */
    @Override
    public final boolean insertCue(TimedCues timedCues, long j) {
        ArrayList arrayList = (ArrayList) this.wrapped;
        long j2 = timedCues.startTime;
        boolean z = true;
        // The start must be a real time, not -9223372036854775807, before the cue can be ordered.
        Guard.checkArgument(j2 != -9223372036854775807L);
        // The new cue is a candidate only when it is active at j: started by j and not yet ended.
        if (j2 > j || (timedCues.endTime != -9223372036854775807L && j >= timedCues.endTime)) {
            z = false;
        }
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            if (j2 >= ((TimedCues) arrayList.get(size)).startTime) {
                arrayList.add(size + 1, timedCues);
                return z;
            }
            // A cue stepped over here starts after the new one yet still by j, so it would hide
            // the new cue at j.
            if (((TimedCues) arrayList.get(size)).startTime <= j) {
                z = false;
            }
        }
        // The new cue starts before every existing cue, or the list is empty, so it goes first.
        arrayList.add(0, timedCues);
        return z;
    }

    /**
     * Returns the cues of the latest cue started at or before j, or RegularList.EMPTY when none
     * has started or when that cue ended at or before j. Only the latest started cue is checked,
     * so a later cue hides an earlier open one.
     */
    @Override
    public final y51 getCues(long j) {
        int iIndexOfTime = indexOfTime(j);
        if (iIndexOfTime == 0) {
            int i = y51.b;
            return RegularList.EMPTY;
        }
        ArrayList arrayList = (ArrayList) this.wrapped;
        TimedCues timedCues = (TimedCues) arrayList.get(iIndexOfTime - 1);
        long j2 = timedCues.endTime;
        if (j2 != -9223372036854775807L && j >= j2) {
            int i2 = y51.b;
            return RegularList.EMPTY;
        }
        return timedCues.cues;
    }

    /**
     * Failure side of g: type 21 reports the throwable under the attributionReportingManager tag,
     * type 28 calls f.g(false), and other types ignore it.
     */
    @Override
    public final void j(Throwable th) {
        switch (this.type) {
            case 21:
                zzt.C.h.d("DefaultGmsgHandlers.attributionReportingManager", th);
                break;
            case 28:
                ((zzdac) this.wrapped).f.g(false);
                break;
        }
    }

    @Override
    public final int getItemCount() {
        return ((androidx.recyclerview.widget.e) this.wrapped).C();
    }

    /**
     * Reads a PreferenceMessage from the stream; a proto parse failure and any other Throwable,
     * errors included, both leave as CorruptDataException with the cause kept. The specific catch
     * must stay first, since Java rejects it after the Throwable catch.
     */
    @Override
    public final Object parseFrom(FileInputStream input) throws CorruptDataException {
        try {
            return PreferenceMessage.parseFrom(input);
        } catch (InvalidProtoException e) {
            throw new CorruptDataException("Cannot read proto.", e);
        } catch (Throwable th) {
            throw new CorruptDataException("Error while reading proto file.", th);
        }
    }

    /**
     * Under the client's lock l, shared with o and w, each call flips k: when k was set it clears
     * k and calls a.h(client, i), otherwise it sets k and reports onConnectionSuspended(i) to c.
     * So successive calls alternate between the two paths.
     */
    @Override
    public final void m(int i) {
        com.google.android.gms.common.api.internal.a client = (com.google.android.gms.common.api.internal.a) this.wrapped;
        ReentrantLock reentrantLock = client.l;
        reentrantLock.lock();
        try {
            if (client.k) {
                client.k = false;
                com.google.android.gms.common.api.internal.a.h(client, i);
            } else {
                client.k = true;
                client.c.onConnectionSuspended(i);
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override
    public final void n(long j, zzey zzey) {
        zzagb.a(j, zzey, ((zzars) this.wrapped).b);
    }

    /**
     * Records a successful connection result in j and lets a.i act on it, under the same lock as m
     * and w, so the write and the read are not interleaved with those calls.
     */
    @Override
    public final void o(Bundle bundle) {
        com.google.android.gms.common.api.internal.a client = (com.google.android.gms.common.api.internal.a) this.wrapped;
        ReentrantLock reentrantLock = client.l;
        reentrantLock.lock();
        try {
            client.j = ConnectionResult.RESULT_SUCCESS;
            com.google.android.gms.common.api.internal.a.i(client);
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Retries the billing connection after 2000 ms through a type-27 DispatchRunnable on
     * mainHandler, counting attempts in unusedCounter. Once 30 retries have been scheduled without
     * a successful setup in between, further disconnects are only logged.
     */
    @Override
    public final void onBillingServiceDisconnected() {
        SettingsActivity settingsActivity = (SettingsActivity) this.wrapped;
        settingsActivity.billingConnecting = false;
        Log.d("Iab", "onBillingServiceDisconnected");
        int i = settingsActivity.unusedCounter;
        if (i >= 30) {
            Log.d("Iab", "Max reconnect attempts reached");
            return;
        }
        settingsActivity.unusedCounter = i + 1;
        settingsActivity.mainHandler.postDelayed(new DispatchRunnable(this, (byte) 27), 2000L);
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        SettingsActivity settingsActivity = (SettingsActivity) this.wrapped;
        settingsActivity.billingConnecting = false;
        // Response code 0 means success in the billing library; only then does the retry count
        // start over, so a failed setup keeps counting toward the limit of 30.
        if (billingResult.getResponseCode() == 0) {
            settingsActivity.unusedCounter = 0;
        }
        // Every result, success or not, goes to a type-12 ActionRunnable on the UI thread.
        settingsActivity.runOnUiThread(new ActionRunnable((byte) 12, this, billingResult, false));
    }

    /**
     * Closes the active tool without applying it: restores the zoom view's zoom state from the
     * tool when it is one of the five tool classes checked, schedules a FlagResetTask with 1 after
     * 100 ms, then detaches the tool. The source and preview bitmaps stay unchanged.
     */
    @Override
    public final void onCancel() {
        PhotoEditorLayout toolEditorView = (PhotoEditorLayout) this.wrapped;
        // The zoom state must be read here, while activeTool is still set; it is nulled below.
        BaseEditorView viewBase = toolEditorView.activeTool;
        if (viewBase != null) {
            if (viewBase instanceof BrightnessToolView) {
                toolEditorView.zoomImageView.invalidate();
                toolEditorView.zoomImageView.setZoomState(((BrightnessToolView) toolEditorView.activeTool).getZoomState());
            }
            if (toolEditorView.activeTool instanceof ContrastTool) {
                toolEditorView.zoomImageView.invalidate();
                toolEditorView.zoomImageView.setZoomState(((ContrastTool) toolEditorView.activeTool).getZoomState());
            }
            if (toolEditorView.activeTool instanceof SaturationTool) {
                toolEditorView.zoomImageView.invalidate();
                toolEditorView.zoomImageView.setZoomState(((SaturationTool) toolEditorView.activeTool).getZoomState());
            }
            if (toolEditorView.activeTool instanceof WarmthEditor) {
                toolEditorView.zoomImageView.invalidate();
                toolEditorView.zoomImageView.setZoomState(((WarmthEditor) toolEditorView.activeTool).getZoomState());
            }
            if (toolEditorView.activeTool instanceof WarmthToolView) {
                toolEditorView.zoomImageView.invalidate();
                toolEditorView.zoomImageView.setZoomState(((WarmthToolView) toolEditorView.activeTool).getZoomState());
            }
        }
        toolEditorView.zoomImageView.postDelayed(new FlagResetTask(new ProxyTargetHolder(toolEditorView, 6), 1), 100L);
        // Detaching clears the tool's listener, removes the tool from its parent, nulls activeTool
        // and refreshes the gesture exclusion; with no active tool nothing is done.
        BaseEditorView viewBase2 = toolEditorView.activeTool;
        if (viewBase2 != null) {
            viewBase2.setOnEditorActionListener(null);
            if (toolEditorView.activeTool.getParent() instanceof ViewGroup) {
                ((ViewGroup) toolEditorView.activeTool.getParent()).removeView(toolEditorView.activeTool);
            }
            toolEditorView.activeTool = null;
            toolEditorView.updateGestureExclusion();
        }
    }

    /**
     * Applies a tool result: bitmap becomes the new source and bitmap2, when given, becomes the
     * preview shown in the zoom view. A null bitmap skips every image change and only detaches the
     * tool.
     */
    @Override
    public final void onDone(Bitmap bitmap, Bitmap bitmap2) {
        PhotoEditorLayout toolEditorView = (PhotoEditorLayout) this.wrapped;
        if (bitmap != null) {
            Bitmap bitmap3 = toolEditorView.sourceBitmap;
            // A missing or recycled old source skips both the resize and the recycle step.
            if (bitmap3 != null && !bitmap3.isRecycled()) {
                // Every tool except crop and EditorView has its result resized to the source
                // dimensions. Those two may change the image size.
                if (toolEditorView.activeTool != null && toolEditorView.activeTool.getClass() != CropView2.class && toolEditorView.activeTool.getClass() != EditorView.class) {
                    Bitmap bitmap4 = toolEditorView.sourceBitmap;
                    if (bitmap4 == null || bitmap4.getWidth() != bitmap.getWidth() || bitmap4.getHeight() != bitmap.getHeight()) {
                        // Resizing reads the old source's size, so it must run before that source
                        // is recycled below.
                        bitmap = BitmapUtils.resizeBitmap(bitmap, toolEditorView.sourceBitmap.getWidth(), toolEditorView.sourceBitmap.getHeight());
                    }
                }
                Bitmap bitmap5 = toolEditorView.sourceBitmap;
                // The old source is recycled only when the result is a different object; recycling
                // the same bitmap would leave the new source unusable.
                if (bitmap5 != bitmap) {
                    bitmap5.recycle();
                    BitmapUtils.triggerGc();
                }
            }
            toolEditorView.sourceBitmap = bitmap;
            if (bitmap2 != null) {
                toolEditorView.previewBitmap = bitmap2;
            } else {
                // Without a separate preview, one is made from the new source with scaleDownBitmap
                // and 2500.
                bitmap2 = BitmapUtils.scaleDownBitmap(bitmap, 2500, true);
                toolEditorView.previewBitmap = bitmap2;
            }
            toolEditorView.zoomImageView.setImageBitmap(bitmap2);
            BaseEditorView viewBase = toolEditorView.activeTool;
            if (viewBase != null) {
                if (viewBase instanceof BrightnessToolView) {
                    toolEditorView.zoomImageView.invalidate();
                    toolEditorView.zoomImageView.setZoomState(((BrightnessToolView) toolEditorView.activeTool).getZoomState());
                }
                if (toolEditorView.activeTool instanceof ContrastTool) {
                    toolEditorView.zoomImageView.invalidate();
                    toolEditorView.zoomImageView.setZoomState(((ContrastTool) toolEditorView.activeTool).getZoomState());
                }
                if (toolEditorView.activeTool instanceof SaturationTool) {
                    toolEditorView.zoomImageView.invalidate();
                    toolEditorView.zoomImageView.setZoomState(((SaturationTool) toolEditorView.activeTool).getZoomState());
                }
                if (toolEditorView.activeTool instanceof WarmthEditor) {
                    toolEditorView.zoomImageView.invalidate();
                    toolEditorView.zoomImageView.setZoomState(((WarmthEditor) toolEditorView.activeTool).getZoomState());
                }
                if (toolEditorView.activeTool instanceof WarmthToolView) {
                    toolEditorView.zoomImageView.invalidate();
                    toolEditorView.zoomImageView.setZoomState(((WarmthToolView) toolEditorView.activeTool).getZoomState());
                }
            }
            toolEditorView.zoomImageView.postDelayed(new FlagResetTask(new ProxyTargetHolder(toolEditorView, 6), 0), 100L);
        }
        // Detaches the tool whether or not a bitmap arrived.
        BaseEditorView viewBase2 = toolEditorView.activeTool;
        if (viewBase2 != null) {
            viewBase2.setOnEditorActionListener(null);
            if (toolEditorView.activeTool.getParent() instanceof ViewGroup) {
                ((ViewGroup) toolEditorView.activeTool.getParent()).removeView(toolEditorView.activeTool);
            }
            toolEditorView.activeTool = null;
            toolEditorView.updateGestureExclusion();
        }
    }

    /**
     * Cleans the file list: a file is deleted only when its name is absent from the kept list and
     * its versionOf differs from the current version. With version 3, a listed file stays and an
     * unlisted version-3 file stays, while an unlisted version-2 file goes.
     */
    @Override
    public final void onSuccess(Object obj) {
        OverlayPresenter overlayPresenter = (OverlayPresenter) this.wrapped;
        List list = (List) obj;
        int version = overlayPresenter.versionSource.getVersion();
        Iterator it = overlayPresenter.listFiles().iterator();
        while (it.hasNext()) {
            File file = (File) it.next();
            if (!list.contains(file.getName()) && OverlayPresenter.versionOf(file) != version) {
                OverlayPresenter.deleteFile(file);
            }
        }
    }

    /**
     * An empty or null token fails the signal request with AdError code 112; any other token is
     * passed on through e.
     */
    @Override
    public final void onUnityAdsTokenReady(String str) {
        boolean zIsEmpty = TextUtils.isEmpty(str);
        SignalCallbacks signalCallbacks = (SignalCallbacks) this.wrapped;
        if (zIsEmpty) {
            signalCallbacks.d(new AdError(112, "Unity Ads returned a null or empty bidding token.", "com.google.ads.mediation.unity", null));
        } else {
            signalCallbacks.e(str);
        }
    }

    /**
     * Writes the given message, not the held one, to the output.
     */
    @Override
    public final void writeTo(Object obj, ProtoOutput output) throws IOException {
        ((PreferenceMessage) obj).writeTo(output);
    }

    @Override
    public final int getScrollExtent() {
        androidx.recyclerview.widget.e layoutManager = (androidx.recyclerview.widget.e) this.wrapped;
        return layoutManager.n - layoutManager.D();
    }

    /**
     * Stores the new value in f and reruns b(false) only when it differs; setting the same value
     * again does nothing.
     */
    @Override
    public final void r(float f) {
        zzaer zzaer = ((zzaek) this.wrapped).c;
        if (zzaer.f != f) {
            zzaer.f = f;
            zzaer.b(false);
        }
    }

    /**
     * The velocity goes to exactly one axis. When the list scrolls horizontally it is the first
     * argument of fling; otherwise, when it scrolls vertically, it is the second. A zero result
     * returns false without touching any scroll in progress. Otherwise the current scroll is
     * stopped before the new fling starts.
     */
    @Override
    public final boolean fling(float velocity) {
        RecyclerView recyclerView = (RecyclerView) this.wrapped;
        int velocityX;
        int velocityY;
        if (recyclerView.getLayoutManager().canScrollHorizontally()) {
            // The cast truncates toward zero, so a velocity of 0.7 becomes 0 and the fling is
            // refused.
            velocityX = (int) velocity;
            velocityY = 0;
        } else if (recyclerView.getLayoutManager().canScrollVertically()) {
            velocityY = (int) velocity;
            velocityX = 0;
        } else {
            velocityY = 0;
            velocityX = 0;
        }
        if (velocityY == 0 && velocityX == 0) {
            return false;
        }
        // The served RecyclerView keeps its scroll state, flinger and smooth scroller private:
        // stopScroll() stops all three, fling() starts the new fling.
        recyclerView.stopScroll();
        return recyclerView.fling(velocityX, velocityY);
    }

    @Override
    public final View getChildAt(int i) {
        return ((androidx.recyclerview.widget.e) this.wrapped).u(i);
    }

    /**
     * Returns the latest time at or before j when the active cue changed: a cue's start, or its
     * end once passed. With no cues, or before the first start, it returns -9223372036854775807.
     * With cues 0-50 and 100-open: j = 30 gives 0, j = 70 gives 50, j = 100 gives 100, and j = 150
     * gives 100.
     */
    @Override
    public final long snapToCue(long j) {
        ArrayList arrayList = (ArrayList) this.wrapped;
        if (arrayList.isEmpty() || j < ((TimedCues) arrayList.get(0)).startTime) {
            return -9223372036854775807L;
        }
        for (int i = 1; i < arrayList.size(); i++) {
            long j3 = ((TimedCues) arrayList.get(i)).startTime;
            // An exact match with a start returns at once; a match with the first cue's start is
            // handled by the later steps.
            if (j == j3) {
                return j3;
            }
            if (j < j3) {
                TimedCues previous = (TimedCues) arrayList.get(i - 1);
                long j4 = previous.endTime;
                // The previous cue's end counts only when it is set and already passed by j.
                if (j4 != -9223372036854775807L && j4 <= j) {
                    return j4;
                }
                return previous.startTime;
            }
        }
        // Beyond the last start, the last cue decides: its end if that is set and passed, else its
        // start.
        TimedCues last = (TimedCues) ListHelper.last(arrayList);
        long j5 = last.endTime;
        if (j5 != -9223372036854775807L && j >= j5) {
            return j5;
        }
        return last.startTime;
    }

    @Override
    public final void notifyListeners(ChoiceModel choiceModel) {
        Toolbar toolbar = (Toolbar) this.wrapped;
        // The served Toolbar keeps its overflow presenter and menu providers private; its public
        // calls do the same refresh.
        if (!toolbar.isOverflowMenuShowing()) {
            toolbar.invalidateMenu();
        }
    }

    @Override
    public final void w(ConnectionResult connectionResult) {
        com.google.android.gms.common.api.internal.a client = (com.google.android.gms.common.api.internal.a) this.wrapped;
        ReentrantLock reentrantLock = client.l;
        reentrantLock.lock();
        try {
            client.j = connectionResult;
            com.google.android.gms.common.api.internal.a.i(client);
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Outer right edge: right plus the decoration inset and the right margin; right 200, inset 8
     * and margin 4 give 212.
     */
    @Override
    public final int getViewEnd(View view) {
        ItemLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        return view.getRight() + ((ItemLayoutParams) view.getLayoutParams()).decorInsets.right + ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin;
    }

    /**
     * Scroll step per unit for the axis the layout scrolls, horizontal first, negated; 0 when it
     * scrolls on neither axis.
     */
    @Override
    public final float getScrollDistance() {
        RecyclerView recyclerView = (RecyclerView) this.wrapped;
        float f;
        if (recyclerView.getLayoutManager().canScrollHorizontally()) {
            // (the served RecyclerView keeps its scaled scroll factors private)
            f = ViewConfigurationCompat.getScaledHorizontalScrollFactor(ViewConfiguration.get(recyclerView.getContext()), recyclerView.getContext());
        } else {
            if (!recyclerView.getLayoutManager().canScrollVertically()) {
                return 0.0f;
            }
            f = ViewConfigurationCompat.getScaledVerticalScrollFactor(ViewConfiguration.get(recyclerView.getContext()), recyclerView.getContext());
        }
        return -f;
    }

    @Override
    public final void stopScroll() {
        RecyclerView recyclerView = (RecyclerView) this.wrapped;
        // The served RecyclerView keeps its scroll state, flinger and smooth scroller private:
        // stopScroll() stops all three.
        recyclerView.stopScroll();
    }

    /**
     * Requests signals for the BANNER format with an empty Bundle; a NullPointerException from
     * that chain is returned through zzheh.b instead of being thrown.
     */
    @Override
    public final ig1 zza_6() {
        zzap zzap2 = (zzap) this.wrapped;
        try {
            return zzap2.w5(zzap2.c, null, "BANNER", null, null, new Bundle()).a();
        } catch (NullPointerException e) {
            return zzheh.b(e);
        }
    }

    /**
     * Returns the file held by the type-20 constructor.
     */
    @Override
    public final File zza_5() {
        return (File) this.wrapped;
    }

    /**
     * Type 20: holds the file that zza_5 returns.
     */
    public DispatchHolder(zzauw zzauw, File c) {
        this.type = (byte) 20;
        this.wrapped = c;
    }

    /**
     * Type 23: holds the zzbus used by b; c is only checked and throws NullPointerException when
     * null.
     */
    public DispatchHolder(zzbux c, zzbus zzbus) {
        this.type = (byte) 23;
        this.wrapped = zzbus;
        Objects.requireNonNull(c);
    }

    /**
     * General form: any type with any target; the caller must pair them so that each method's cast
     * matches.
     */
    public DispatchHolder(Object obj, byte type) {
        this.type = type;
        this.wrapped = obj;
    }

    /**
     * Type 8 holds the default PreferenceMessage for getProto; every other type starts with an
     * empty ArrayList, the form the cue methods expect.
     */
    public DispatchHolder(byte type) {
        this.type = type;
        switch (type) {
            case 8:
                this.wrapped = PreferenceMessage.getDefaultInstance();
                break;
            default:
                this.wrapped = new ArrayList();
                break;
        }
    }

    /**
     * Type 5: from API level 30 it holds a kind-1 InsetsController over the view, and below that a
     * kind-1 CoroutineJob.
     */
    public DispatchHolder(View view) {
        this.type = (byte) 5;
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsController insetsController = new InsetsController(view, (byte) 1);
            insetsController.view = view;
            this.wrapped = insetsController;
        } else {
            this.wrapped = new CoroutineJob(view, (byte) 1);
        }
    }
}
