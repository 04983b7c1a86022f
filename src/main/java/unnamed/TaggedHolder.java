/*
 * Holds three untyped slots, first, second and third, plus a mode byte that tags their layout and
 * picks the branch each switching method takes. Each constructor casts its arguments into the
 * slots in its own layout, and later methods cast them back, so a method called on a holder of the
 * wrong mode throws ClassCastException or reads the wrong data. The jobs include mediation ad load
 * callbacks, ticket bookkeeping with usage counters, caption track setup, copying values between a
 * Bundle and a key-prefixed store, an offscreen EGL setup with its teardown, and ten-limb field
 * arithmetic. Many methods forward to an object held in a slot and add bookkeeping around the
 * call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.client.zzu;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationInterscrollerAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.nonagon.signalgeneration.zzw;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzaaw;
import com.google.android.gms.internal.ads.zzaaz;
import com.google.android.gms.internal.ads.zzabi;
import com.google.android.gms.internal.ads.zzabt;
import com.google.android.gms.internal.ads.zzabv;
import com.google.android.gms.internal.ads.zzacb;
import com.google.android.gms.internal.ads.zzagr;
import com.google.android.gms.internal.ads.zzaia;
import com.google.android.gms.internal.ads.zzasd;
import com.google.android.gms.internal.ads.zzbg;
import com.google.android.gms.internal.ads.zzbjr;
import com.google.android.gms.internal.ads.zzbwj;
import com.google.android.gms.internal.ads.zzbwm;
import com.google.android.gms.internal.ads.zzbwx;
import com.google.android.gms.internal.ads.zzbxh;
import com.google.android.gms.internal.ads.zzbxq;
import com.google.android.gms.internal.ads.zzbxw;
import com.google.android.gms.internal.ads.zzbyc;
import com.google.android.gms.internal.ads.zzbys;
import com.google.android.gms.internal.ads.zzccq;
import com.google.android.gms.internal.ads.zzcha;
import com.google.android.gms.internal.ads.zzddk;
import com.google.android.gms.internal.ads.zzdec;
import com.google.android.gms.internal.ads.zzdep;
import com.google.android.gms.internal.ads.zzdjz;
import com.google.android.gms.internal.ads.zzdoy;
import com.google.android.gms.internal.ads.zzdoz;
import com.google.android.gms.internal.ads.zzelr;
import com.google.android.gms.internal.ads.zzeng;
import com.google.android.gms.internal.ads.zzeoq;
import com.google.android.gms.internal.ads.zzepd;
import com.google.android.gms.internal.ads.zzey;
import com.google.android.gms.internal.ads.zzflj;
import com.google.android.gms.internal.ads.zzflq;
import com.google.android.gms.internal.ads.zzfmq;
import com.google.android.gms.internal.ads.zzfnh;
import com.google.android.gms.internal.ads.zzfpv;
import com.google.android.gms.internal.ads.zzfq;
import com.google.android.gms.internal.ads.zzfxq;
import com.google.android.gms.internal.ads.zzfxt;
import com.google.android.gms.internal.ads.zzfxz;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgyy;
import com.google.android.gms.internal.ads.zzgzb;
import com.google.android.gms.internal.ads.zzhg;
import com.google.android.gms.internal.ads.zzhof;
import com.google.android.gms.internal.ads.zzipn;
import com.google.android.gms.internal.ads.zzjn;
import com.google.android.gms.internal.ads.zzqn;
import com.google.android.gms.internal.ads.zzth;
import com.google.android.gms.internal.ads.zzv;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class TaggedHolder implements ValueProvider, zzaaz, MediationAdLoadCallback, zzflj, zzw, zzdjz, zzfpv, zzdoz, zzabv {

    /**
     * What each slot holds depends on mode; each constructor shows the layout it writes, and no
     * method checks a cast before using a slot.
     */
    public Object first;
    public Object second;
    public Object third;
    /**
     * Read by d, onSuccess, release, the access methods and o to choose a branch; changing it
     * after construction makes them cast the slots as another layout.
     */
    public byte mode;

public TaggedHolder(LazyProvider b, SourceProvider c, LazyProvider d, LazyProvider t) {
        // Mode 2 layout for createController: first and third are providers read through get on
        // each call, and second is the source that each call wraps in a new LazyProvider.
        mode=2;
        this.first = b;
        this.second = c;
        this.third = d;
}
public TaggedHolder(zzelr c, zzu d, String b) {
        // Mode 15 layout for b(Object): second owns the executor, and first and third go into each
        // queued DatabaseTask.
        mode=15;
        this.second = c;
        this.third = d;
        this.first = b;
}
public TaggedHolder(List b) {
        // Mode 6 layout: first lists the caption formats and second gets one output slot per
        // format, so both have the same length and createCaptionTracks fills second by index;
        // third receives data from onSeiData.
        mode=6;
        this.first = b;
        this.second = new zzaia[b.size()];
        // The reader gets a callback bound back to this holder, and a(3) is applied before the
        // constructor returns, so before any onSeiData call.
        this.third = new zzhg(new EventHandler2(this, (byte) 20));
        ((zzhg) this.third).a(3);
}
public TaggedHolder(PlayerImpl d, Context context) {
        // Mode 24 layout: the context is held only through a WeakReference, so this holder does
        // not keep it reachable, while second keeps a strong reference to the registered listener.
        mode=24;
        this.third = d;
        this.first = new WeakReference(context);
        this.second = new DeviceIdListener(this);
        // Listener callbacks are dispatched through an executor that wraps a handler made by the
        // player's clock for the player's looper.
        HandlerWrapper d1 = ((PlayerImpl) this.third).clock.createHandler(((PlayerImpl) this.third).looper, null);
        context.registerDeviceIdChangeListener(new WrapperExecutor(d1, (byte) 1), (DeviceIdListener) this.second);
}
public TaggedHolder(byte mode,Object third,Object first,Object second,boolean type) {
        // Arguments arrive as third, first, second, unlike the four-argument constructors, so
        // callers must pass the third slot's value first.
        this.mode=mode;
        this.first = first;
        this.second = second;
        this.third = third;
}
public TaggedHolder(BitmapDownscaler r) {
       // The byte constructor allocates the three ten-limb arrays that multiplyPoints writes into;
       // without that step it would write into null arrays.
       this((byte) 21);
        multiplyPoints(this,r);
        mode=21;
}
public TaggedHolder(TaggedHolder r) {
        mode=21;
        // Arrays.copyOf gives new arrays, so the copy and r no longer share limbs; r must be a
        // mode 21 holder, and a shorter source is padded with zeros to ten.
        this.first = Arrays.copyOf((long[]) r.first, 10);
        this.second = Arrays.copyOf((long[]) r.second, 10);
        this.third = Arrays.copyOf((long[]) r.third, 10);
}

public TaggedHolder(byte b) {
        mode = b;
        // Only mode 21 allocates here; every other tag leaves all three slots null.
        if (b == 21) {
                // Mode 21 holds three ten-limb field elements.
                this.first = new long[10];
                this.second = new long[10];
                this.third = new long[10];
        }
}
public TaggedHolder(Object first, String third, String second, byte mode) {
        // The parameters are crossed: the one named third lands in first, the one named second in
        // third, and first in second, so go by the assignments.
        this.mode = mode;
        this.first = third;
        this.third = second;
        this.second = first;
}

public TaggedHolder(Object first, Object second, Object third, byte mode) {
        // Stores the arguments in order; createOffscreen uses it with display, context, surface
        // and mode 3, the layout that release's EGL branch reads.
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
}

public TaggedHolder(ComponentGraph b,byte type) {
        this.mode=type;
        // Tag 13 keeps the graph in first; any other tag keeps it in second, which is where
        // createRequest reads it.
        switch(type) {
        case 13:
                this.first = b;
                break;
        default:
                this.second = b;
        }     
}

public TaggedHolder(String b, ValueReader d) {
        // Mode 1 is the reading side of the Bundle copy: first is the key prefix, third supplies
        // stored values, and second is a new Bundle that release and the access methods fill.
        mode=1;
        this.second = new Bundle();
        this.first = b;
        this.third = d;
}

  public TaggedHolder(zzjn d, zzqn c) {
        // Mode 23 layout for ticket bookkeeping: third supplies the delegate and the usage
        // counters, second is the key recorded for each ticket, and first maps each live ticket to
        // that key.
        mode=23;
        this.third = d;
        this.first = new HashMap();
       this.second = c;
}
public TaggedHolder(com.google.android.gms.internal.ads.r b, zzddk c, TaskExecutor zs) {
        mode=18;
        this.first = b;
        this.second = c;
}
       
public TaggedHolder(Activity b) {
        // Mode 7 layout: first is the activity used by hideLoading and isNightMode, second its
        // window manager, and third starts null, so hideLoading does nothing until a view is set.
        mode=7;
        this.third = null;
        this.first = b;
        this.second = (WindowManager) ((Activity) this.first).getSystemService("window");
}
public TaggedHolder(zzth d) {
        // Mode 25 layout: first is the handler from zzfq.p(), second the callback registered
        // below, and third the owner of the object it is registered on.
        mode=25;
        this.third = d;
        this.first = zzfq.p();
        this.second = new StreamCallback(this, (byte) 1);
        // Registration happens inside the constructor, so the callback is active as soon as the
        // holder exists.
        HandlerExecutor g=new HandlerExecutor((Handler) this.first,(byte) 3);
        ((zzth) this.third).a.registerStreamEventCallback(g,(StreamCallback) this.second);
}

public static TaggedHolder createOffscreen(int width, int height) {
        // Each step that fails logs, undoes what the earlier steps made and returns null, so a
        // non-null result always holds a display, a context and a pbuffer surface. Example: if
        // only eglCreateContext fails, the display is terminated and nothing else needs freeing.
        EGLDisplay display = EGL14.eglGetDisplay(0);
        if (display != EGL14.EGL_NO_DISPLAY) {
                // eglInitialize writes the major version at index 0 and the minor version at index
                // 1 of this one array.
                int[] version = new int[2];
                if (EGL14.eglInitialize(display, version, 0, version, 1)) {
                        // Attribute and value pairs ending with the list terminator, as
                        // eglChooseConfig expects; only one matching config is asked for.
                        int[] configAttributes = {12324, 8, 12323, 8, 12322, 8, 12321, 8, 12352, 4, 12339, 1, 12344};
                        EGLConfig[] configs = new EGLConfig[1];
                        int[] configCount = new int[1];
                        // A true return with a count of zero still means that no config matched,
                        // so both are checked.
                        if (EGL14.eglChooseConfig(display, configAttributes, 0, configs, 0, 1, configCount, 0) && configCount[0] != 0) {
                                int[] contextAttributes = {12440, 2, 12344};
                                EGLContext context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT, contextAttributes, 0);
                                if (context != null && context != EGL14.EGL_NO_CONTEXT) {
                                        // width and height fill the value positions of their
                                        // pairs, and they are not checked here.
                                        int[] surfaceAttributes = {12375, width, 12374, height, 12344};
                                        EGLSurface surface = EGL14.eglCreatePbufferSurface(display, configs[0], surfaceAttributes, 0);
                                        if (surface != null && surface != EGL14.EGL_NO_SURFACE) {
                                                // Mode 3 holder with display in first, context in
                                                // second and surface in third, the slots release
                                                // tears down.
                                                return new TaggedHolder(display, context, surface, (byte) 3);
                                        }
                                        ErrorLog.log("eglCreatePbufferSurface failed");
                                        EGL14.eglDestroyContext(display, context);
                                        EGL14.eglTerminate(display);
                                        return null;
                                }
                                ErrorLog.log("eglCreateContext failed");
                                EGL14.eglTerminate(display);
                                return null;
                        }
                        ErrorLog.log("eglChooseConfig failed");
                        EGL14.eglTerminate(display);
                        return null;
                }
                // eglInitialize failed, so there is no initialized display to terminate on this
                // path.
                ErrorLog.log("eglInitialize failed");
                return null;
        }
        ErrorLog.log("No EGL display");
        return null;
}

@Override
public final zzflq K() {
        // Both branches return second, so the result does not depend on mode; the cast fails
        // unless that slot holds a zzflq.
        switch(mode) {
        case 16:
                return (zzflq) this.second;
        default:
                return (zzflq) this.second;
        }
}
  @Override
  public final Object createController() {
        // Each call builds a new CompositeComponent, and this holder caches nothing between calls.
        Object o = ((LazyProvider) this.first).get();
        SourceProvider c=(SourceProvider) this.second;
        CoroutineJob pc=new CoroutineJob(c,(byte) 10);
        LazyProvider t=new LazyProvider(pc);
        Object o1 = ((LazyProvider) this.third).get();
        return new CompositeComponent((PrimaryComponent) o, t, (SecondaryComponent) o1);
}

@Override
public final Object b(Object o) {
        zzelr c = (zzelr) this.second;
        SQLiteDatabase database = (SQLiteDatabase) o;
        zzu d = (zzu) this.third;
        String b = (String) this.first;
        // getClass works as a null check: a null second throws NullPointerException here, before
        // any task is queued.
        c.getClass();
        DatabaseTask task = new DatabaseTask(database, b, d, (byte) 24);
        // The database work runs on c.b's executor, so this always returns null without waiting
        // for it; o must be a SQLiteDatabase.
        c.b.execute(task);
        return null;
}

/**
 * Forwards to the delegate under this holder's lock and adds no bookkeeping.
 */
@Override
public final synchronized void E1() {
        ((zzjn) this.third).c.E1();
}

@Override
 public final synchronized zzabt zza() {
        // Takes a ticket from the delegate, maps it to the key in second, and raises that key's
        // usage counter if one exists. Example: two calls followed by one c(ticket) leave the
        // counter one higher than before.
        zzjn d = (zzjn) this.third;
        HashMap b = (HashMap) this.first;
        zzacb c = d.c;
        zzabt zzabt1 = c.zza();
        zzqn c1 = (zzqn) this.second;
        b.put(zzabt1, c1);
        UsageCounter zl = (UsageCounter) d.n.get(c1);
        if (zl != null) {
                // The counter lives in third, outside this holder, so it takes its own lock rather
                // than relying on this method's lock.
                synchronized (zl) {
                        zl.count++;
                }
        }
        return zzabt1;
}

public final BitmapDownscaler createRequest() {
        // third must already hold a Context from withContext, and second must hold the graph from
        // the graph constructor's non-13 branch.
        zzipn.b(Context.class, (Context) this.third);
        return new BitmapDownscaler((ComponentGraph) this.second, (Context) this.third, (String) this.first);
}

@Override
public final com.google.android.gms.internal.ads.s l(int i, zzbg zzbg1, int[] is) {
        SelectorDefault order = zzabi.k;
        ListDefault emptyList = zzgzb.b;
        zzgyy zzgyy1 = new zzgyy();
        // Adds one TrackInfo per index below zzbg1.a, pairing index i1 with is[i1], so is needs at
        // least that many entries or the read throws ArrayIndexOutOfBoundsException. Example: with
        // zzbg1.a of 3, tracks 0, 1 and 2 are added in order.
        for (int i1 = 0; i1 < zzbg1.a; i1++) {
                String d = (String) this.third;
                String b1 = (String) this.first;
                zzaaw c = (zzaaw) this.second;
                zzgyy1.c(new TrackInfo(i, zzbg1, i1, c, is[i1], b1, d));
        }
        return zzgyy1.f();
}

public final void hideLoading() {
        Log.i("HsdpLoadingPanel", "try to hideLoading");
        View d = (View) this.third;
        // With no view in third there is nothing to hide; otherwise the hide is posted through
        // runOnUiThread, the thread Android requires for view changes.
        if (d == null) {
                return;
        }
        ((Activity) this.first).runOnUiThread(new ActionRunnable(this, d, (byte) 24));
}

public final void attachFocusListener(View view) {
        // The null check installs the listener once; later calls leave the existing listener and
        // its registration alone.
        if ((WindowFocusListener) this.second == null) {
                this.second = new WindowFocusListener();
                view.getViewTreeObserver().addOnWindowFocusChangeListener((WindowFocusListener) this.second);
                // The listener only hears focus changes, so a view that already has focus would
                // get no event for it; this branch acts on that state at once.
                if (view.hasWindowFocus()) {
                        zzfxz.b();
                        zzfxt d = zzfxq.d;
                        d.d(d.a());
                }
        }
}

public final boolean isNightMode() {
        // Masks the night bits of uiMode and compares them with the night-yes value, so both the
        // day and the undefined settings give false.
        return (((Activity) this.first).getResources().getConfiguration().uiMode & 0x30) == 32;
}

public final void onSeiData(long j, zzey zzey1) {
        // Reads only when B() reports at least 9; the three values read must all match fixed
        // constants before the data and its time j go to the reader in third, and a mismatch drops
        // the data with no error.
        if (zzey1.B() >= 9) {
                int b = zzey1.b();
                int b2 = zzey1.b();
                int I = zzey1.I();
                if (b == 434 && b2 == 1195456820 && I == 3) {
                        ((zzhg) this.third).b(j, zzey1);
                }
        }
}
public final void createCaptionTracks(zzagr zzagr1, zzasd zzasd1) {
        // Runs once per format in first, since the constructor sized second to match.
        for (int i = 0; i < ((zzaia[]) this.second).length; i++) {
                zzasd1.a();
                zzasd1.b();
                zzaia zzaia1 = zzagr1.d(zzasd1.d, 3);
                zzv zzv1 = (zzv) ((List) this.first).get(i);
                String str = zzv1.o;
                boolean z = "application/cea-608".equals(str) || "application/cea-708".equals(str);
                // Only the two closed-caption MIME types pass this check, and the message names
                // any type that fails.
                zzgvz.e(z, "Invalid closed caption MIME type provided: %s", str);

                    com.google.android.gms.internal.ads.zzt zzt1 = new com.google.android.gms.internal.ads.zzt();
                zzasd1.b();
                // zzasd1.b() runs again just before e is read, so the format takes the value
                // current at that point.
                zzt1.a = zzasd1.e;
                // The container type is fixed, the sample type comes from the listed format, and
                // the lines below copy more of that format's fields onto the new one.
                zzt1.c("video/mp2t");
                zzt1.d(str);
                zzt1.e = zzv1.e;
                zzt1.d = zzv1.d;
                zzt1.M = zzv1.N;
                zzt1.q = zzv1.r;
                zzaia1.b(new zzv(zzt1));
                ((zzaia[]) this.second)[i] = zzaia1;
        }
}

 public final void removeAdFromMap(zzabt zzabt1) {
        // A ticket not in the map gives null, and getClass then throws NullPointerException before
        // any counter changes.
        zzqn zzqn1 = (zzqn) ((HashMap) this.first).remove(zzabt1);
        zzqn1.getClass();
        UsageCounter zl = (UsageCounter) ((zzjn) this.third).n.get(zzqn1);
        // Reverses zza's increment, so each released ticket lowers its key's count by one.
        if (zl != null) {
                synchronized (zl) {
                        zl.count--;
                }
        }
}
 @Override
 public final synchronized void c(zzabt zzabt1) {
        ((zzjn) this.third).c.c(zzabt1);
        // The delegate releases the ticket first, then the ticket leaves the map and its counter
        // drops.
        this.removeAdFromMap(zzabt1);
}

 @Override
 public final synchronized void e(AllocationNode ys) {
        ((zzjn) this.third).c.e(ys);
        // Walks the linked nodes from ys and drops each allocation's ticket; a null ys skips the
        // loop, and an allocation that zza never mapped makes removeAdFromMap throw.
        AllocationNode ys2 = ys;
        while (ys2 != null) {
                zzabt c = (zzabt) ys2.allocation;
                c.getClass();
                this.removeAdFromMap(c);
                ys2 = ys2.next();
        }
}

 /**
  * Passes the slots to o in the order second, first, third; o must be a zzdec.
  */
 @Override
 public final void deliverSignal(Object o) {
        ((zzdec) o).g0((zzccq) this.second, (String) this.first, (String) this.third);
}

 @Override
 public final void d(AdError e) {
        // Each mode reports the failure to a different listener type, and a RemoteException is
        // logged, not rethrown.
        switch(this.mode) {
        case 8:
                try {
                        String canonicalName = ((Adapter) this.second).getClass().getCanonicalName();
                        int a = e.a();
                        String b = e.b;
                        String c = e.c;
                        // The capacity is the exact total length: 41, 17 and 16 are the literal
                        // lengths, and String.valueOf turns a null into four characters, so the
                        // builder never grows. Example: a name of 20 characters, code 3, a message
                        // of 5 and a domain of 6 give 20+41+1+17+5+16+6 = 106.
                        zzo.a(new StringBuilder((((((String.valueOf(canonicalName).length() + 41) + String.valueOf(a).length()) + 17) + String.valueOf(b).length()) + 16) + String.valueOf(c).length()).append(canonicalName).append("failed to load mediation ad: ErrorCode = ").append(a).append(". ErrorMessage = ").append(b).append(". ErrorDomain = ").append(c).toString());
                    // The three calls share one try, so a RemoteException from an earlier call
                    // skips the ones after it.
                    zzbwm b1 = (zzbwm) this.first;
                        b1.h0(e.b());
                     b1.i5(e.a(), b);
                    zzbwm b2 = (zzbwm) this.first;
                    b2.p(e.a());
                }catch(RemoteException e2) {
                    zzo.d("", e2);
                }
                
                break;
        case 9:
                try {
                    zzbxw b3=(zzbxw) this.first;
                    b3.b(e.b());
                }
                catch(RemoteException e5) {
                    zzo.d("", e5);
                }
            break;
        case 10:
                try {
                    zzbxq b2=(zzbxq) this.first;
                    b2.b(e.b());
                }catch(RemoteException e4) {
                    zzo.d("", e4);
                }
            break;
        // Every mode other than 8, 9 and 10 treats first as the listener type used by onSuccess's
        // default branch.
        default:
                try {
                    zzbyc b1=(zzbyc) this.first;
                    b1.b(e.b());
                }catch(RemoteException e1) {
                    zzo.d("", e1);
                }
     }
}


// Inverts the third element by exponentiation, then encodes the second scaled value with the sign bit of the first.
public final byte[] encodeCompressed() {
        // Each of the thirteen scratch arrays has ten limbs, matching the mode 21 slots; third
        // feeds the chain below, and first and second are each combined with its result.
        long[] buffer = new long[10];
long[] u2 = new long[10];
        long[] z2 = new long[10];
long[] t2 = new long[10];
        long[] u3 = new long[10];
long[] u4 = new long[10];
        long[] z4 = new long[10];
long[] s4 = new long[10];
        long[] u5 = new long[10];
long[] u6 = new long[10];
        long[] u8 = new long[10];
long[] s5 = new long[10];
        long[] c0 = new long[10];
        // Each two-argument call writes a new value from one input and each three-argument call
        // combines two, so the exponent is built from runs of repeated two-argument steps.
        zzhof.f(buffer, (long[]) this.third);
        zzhof.f(z2, buffer);
        zzhof.f(u2, z2);
        zzhof.e(t2, u2, (long[]) this.third);
        zzhof.e(u3, t2, buffer);
        zzhof.f(u2, u3);
        zzhof.e(u4, u2, t2);
        zzhof.f(u2, u4);
        zzhof.f(z2, u2);
        zzhof.f(u2, z2);
        zzhof.f(z2, u2);
        zzhof.f(u2, z2);
        zzhof.e(z4, u2, u4);
        zzhof.f(u2, z4);
        zzhof.f(z2, u2);
        // The two calls before the loop plus four loop passes of two calls make ten steps in a
        // row; the later runs give 20, 10, 50, 100 and 50 the same way.
        for (int i = 2; i < 10; i += 2) {
                // Steps alternate between u2 and z2, so each reads the previous output, and each
                // run ends in the buffer the next three-argument call reads.
                zzhof.f(u2, z2);
                zzhof.f(z2, u2);
        }
        zzhof.e(s4, z2, z4);
        zzhof.f(u2, s4);
        zzhof.f(z2, u2);
        for (int i = 2; i < 20; i += 2) {
                zzhof.f(u2, z2);
                zzhof.f(z2, u2);
        }
        zzhof.e(u2, z2, s4);
        zzhof.f(z2, u2);
        zzhof.f(u2, z2);
        for (int i = 2; i < 10; i += 2) {
                zzhof.f(z2, u2);
                zzhof.f(u2, z2);
        }
        zzhof.e(u5, u2, z4);
        zzhof.f(u2, u5);
        zzhof.f(z2, u2);
        for (int i = 2; i < 50; i += 2) {
                zzhof.f(u2, z2);
                zzhof.f(z2, u2);
        }
        zzhof.e(u6, z2, u5);
        zzhof.f(z2, u6);
        zzhof.f(u2, z2);
        for (int i = 2; i < 100; i += 2) {
                zzhof.f(z2, u2);
                zzhof.f(u2, z2);
        }
        zzhof.e(z2, u2, u6);
        zzhof.f(u2, z2);
        zzhof.f(z2, u2);
        for (int i = 2; i < 50; i += 2) {
                zzhof.f(u2, z2);
                zzhof.f(z2, u2);
        }
        zzhof.e(u2, z2, u5);
        // Five more steps, ending in z2, which the combination with u3 on the next line reads.
        zzhof.f(z2, u2);
        zzhof.f(u2, z2);
        zzhof.f(z2, u2);
        zzhof.f(u2, z2);
        zzhof.f(z2, u2);
        zzhof.e(u8, z2, u3);
        // u8 is the chain's result; first and second are each combined with it, but only the
        // second result is encoded whole.
        zzhof.e(s5, (long[]) this.first, u8);
        zzhof.e(c0, (long[]) this.second, u8);
        byte[] a = zzhof.h(c0);
        // Flips bit 7 of the last byte when the lowest bit of the first byte of the encoded first
        // result is 1, so that one bit travels with the 32 bytes of the second result.
        a[31] = (byte) (a[31] ^ ((zzhof.h(s5)[0] & 1) << 7));
        return a;
}

public static void multiplyPoints(TaggedHolder points, BitmapDownscaler scale) {
        // Writes first from other.first and t, second from other.second and other.third, and third
        // from other.third and t; points must already hold ten-limb arrays, as the mode 21
        // constructors provide.
        TaggedHolder other = (TaggedHolder) scale.holder;
        zzhof.e((long[]) points.first, (long[]) other.first, (long[]) scale.t);
        zzhof.e((long[]) points.second, (long[]) other.second, (long[]) other.third);
        zzhof.e((long[]) points.third, (long[]) other.third, (long[]) scale.t);
    }

 @Override
 public final Object onSuccess(Object o) {
        // Stays null unless an ad is stored; modes 9, 10 and the default return a wrapper over
        // second, while mode 8 returns its own wrapper over first.
        AdCallbackWrapper wr = null;
        switch(this.mode) {
        case 8:
                zzbwm b = (zzbwm) this.first;
                // Mode 8 has no null check: the ad goes into third and the listener is told even
                // when o is null, and the wrapper is returned even if that call failed.
                MediationInterscrollerAd ad = (MediationInterscrollerAd) o;
                try {
                        ((zzbxh) this.third).j = ad;
                        b.H1();
                }catch(RemoteException e1) {
                        zzo.d("", e1);
                }
                return new zzbwx(b);
        case 9:
                zzbxw b3 = (zzbxw) this.first;
                MediationInterstitialAd ad3 = (MediationInterstitialAd) o;
                // A null ad is reported to the listener as a load failure instead of being stored,
                // and the method returns null.
                if(ad3 == null) {
                        zzo.f("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
                        try {
                                b3.a("Adapter returned null.");
                        }catch(RemoteException e3) {
                                zzo.d("", e3);
                        }
                }else {
                        // The ad is stored in third before L() runs, so the listener's call comes
                        // after the ad is already in place.
                        try {
                                ((zzbys) this.third).c = ad3;
                                b3.L();
                        }catch(RemoteException e2) {
                                zzo.d("", e2);
                        }
                        zzbwm c2 = (zzbwm) this.second;
                        wr=new AdCallbackWrapper(c2);
                }
                break;
        // Same flow as mode 9, with the app-open ad kept in third's e field.
        case 10:
                zzbxq b2 = (zzbxq) this.first;
                MediationAppOpenAd ad2 = (MediationAppOpenAd) o;
                if(ad2 == null) {
                        zzo.f("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
                        try {
                                b2.a("Adapter returned null.");
                        }catch(RemoteException e4) {
                                zzo.d("", e4);
                        }
                }else {
                        try {
                                ((zzbys) this.third).e = ad2;
                                b2.L();
                        }catch(RemoteException e2) {
                                zzo.d("", e2);
                        }
                        zzbwm c3 = (zzbwm) this.second;
                        wr=new AdCallbackWrapper(c3);
                }
                break;
        // Every mode other than 8, 9 and 10 takes this rewarded-ad path and keeps the ad in
        // third's d field.
        default:
                zzbyc b1 = (zzbyc) this.first;
                MediationRewardedAd ad1 = (MediationRewardedAd) o;
                if(ad1 == null) {
                        zzo.f("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
                        try {
                                b1.a("Adapter returned null.");
                        }catch(RemoteException e4) {
                                zzo.d("", e4);
                        }
                }else {
                        try {
                                ((zzbys) this.third).d = ad1;
                                b1.L();
                        }catch(RemoteException e) {
                                zzo.d("", e);
                        }
                        zzbwm c=(zzbwm) this.second;
                        wr=new AdCallbackWrapper(c);
                }
                break;
        }
        return wr;
}

public final TaggedHolder withContext(Context d) {
        // getClass throws NullPointerException for a null context before anything is stored;
        // returning this lets setup calls chain.
        d.getClass();
        this.third = d;
        return this;
    }

public final void release() {
        // Modes 0 and 1 copy one flag between the Bundle and the key-prefixed store in opposite
        // directions; every other mode is torn down as an EGL holder.
        switch(mode) {
        case 0:
                Bundle c = (Bundle) this.second;
                String b = (String) this.first;
                ValueStore d = (ValueStore) this.third;
                // The key is the prefix in first followed by the name; for example, prefix "a:"
                // gives "a:notification_intent_reconstruct_from_data", and getBoolean yields false
                // when the Bundle lacks it.
                d.values.put(b.concat("notification_intent_reconstruct_from_data"), c.getBoolean("notification_intent_reconstruct_from_data"));
                break;
        case 1:
                String b2 = (String) this.first;
                Bundle c2 = (Bundle) this.second;
                ValueReader d2 = (ValueReader) this.third;
                Object o = d2.values.get(b2.concat("notification_intent_reconstruct_from_data"));
                // A missing entry, or one stored as another type, is written back as false.
                c2.putBoolean("notification_intent_reconstruct_from_data", o instanceof Boolean ? ((Boolean) o).booleanValue() : false);
                break;
        default:
                EGLDisplay b3 = (EGLDisplay) this.first;
                try {
                        // Unbinding comes first, so the surface and context are no longer current
                        // when they are destroyed; each step has its own try, so one failure does
                        // not stop the rest, and every error is discarded.
                        EGL14.eglMakeCurrent(b3, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                } catch (Throwable ignored) {}
                try {
                       EGL14.eglDestroySurface(b3, (EGLSurface) this.third);
                } catch (Throwable ignored) {}
                try {
                        EGL14.eglDestroyContext(b3, (EGLContext) this.second);
                } catch (Throwable ignored) {}
                try {
                        EGL14.eglTerminate(b3);
                } catch (Throwable ignored) {}
        }
}

public final ArrayList accessStringArray(String s) {
        // Mode 0 copies a string list from the Bundle into the store and any other mode copies it
        // back; nulls become empty strings going in and empty strings become null coming out, so
        // ["x", null] survives the round trip but a real empty string returns as null.
        switch(mode) {
        case 0:
                Bundle c0 = (Bundle) this.second;
                String b0 = (String) this.first;
                ValueStore d0 = (ValueStore) this.third;
                ArrayList<String> stringArrayList = c0.getStringArrayList(s);
                // A missing list returns a new empty list and writes nothing to the store.
                if (stringArrayList == null) {
                        stringArrayList = new ArrayList();
                } else {
                        String[] array = new String[stringArrayList.size()];
                        for (int i2 = 0; i2 < stringArrayList.size(); ++i2) {
                                String s2 = (String) stringArrayList.get(i2);
                                if (s2 == null) {
                                        s2 = "";
                                }
                                array[i2] = s2;
                        }
                        d0.values.put(b0.concat(s), array);
                }
                return stringArrayList;
        default:
                String b2 = (String) this.first;
                ValueReader d2 = (ValueReader) this.third;
                Object o = d2.values.get(b2.concat(s));
                String[] array2;
                if (o instanceof String[]) {
                        array2 = (String[]) o;
                } else {
                        array2 = null;
                }
                ArrayList<String> list;
                // A missing entry, or one that is not a String array, returns an empty list and
                // leaves the Bundle untouched.
                if (array2 == null) {
                        list = new ArrayList();
                } else {
                        list = new ArrayList<>(array2.length);
                        for (String s4 : array2) {
                                if (true == s4.isEmpty()) {
                                        s4 = null;
                                }
                                list.add(s4);
                        }
                        ((Bundle) this.second).putStringArrayList(s, list);
                }
                return list;
        }
}  

public final void accessInt(String s) {
        // Both directions default to 0: getInt gives 0 for a missing key, and the reading side
        // writes 0 for a missing or non-Integer entry.
        switch(mode) {
        case 0:
                Bundle d3 = (Bundle) this.second;
                String s5 = (String) this.first;
                ValueStore i4 = (ValueStore) this.third;
                i4.values.put(s5.concat(s), d3.getInt(s));
                break;
        default:
                String b = (String) this.first;
                ValueReader d = (ValueReader) this.third;
                Object o = d.values.get(b.concat(s));
                ((Bundle) this.second).putInt(s, o instanceof Integer ? (int) o : 0);
         }
}

public final void accessLongDefault(String s) {
        // Both branches make the same call with a default of 0.
        switch(mode) {
        case 0:
                this.accessLong(0L,s);
                break;
        default:
                 this.accessLong(0L,s);
         }
}

public final void accessLong(long l0,String s0) {
        // l0 is the default both ways: getLong returns it for a missing key, and the reading side
        // writes it when the stored entry is missing or is not a Long.
        switch(mode) {
        case 0:
                Bundle d = (Bundle) this.second;
                String b = (String) this.first;
                ValueStore d2 = (ValueStore) this.third;
                d2.values.put(b.concat(s0), d.getLong(s0, l0));
                break;
        default:
                String b0 = (String) this.first;
                ValueReader d0 = (ValueReader) this.third;
                Object o = d0.values.get(b0.concat(s0));
                ((Bundle) this.second).putLong(s0, o instanceof Long ? (long) o : l0);
         }
}

public final void accessString(String s) {
        switch(mode) {
        case 0:
                Bundle c2 = (Bundle) this.second;
                String s2 = c2.getString(s);
                    // Only a non-null string is stored, so a missing key leaves any earlier stored
                    // value in place.
                    if(s2!=null) {
                        ValueStore d2 = (ValueStore) this.third;
                        String b2 = (String) this.first;
                        d2.values.put(b2.concat(s),s2);
                }
                break;
        default:
                String b = (String) this.first;
                // The reading side writes into the Bundle whatever getString returns for the
                // prefixed key.
                String b0 = ((ValueReader) this.third).getString(b.concat(s));
                ((Bundle) this.second).putString(s, b0);
         }
}

@Override
public final void o(boolean b, Context context, zzdep zzdep1) throws zzdoy {
        // Mode 16 shows the overlay and drops any exception; the other branch shows an
        // interstitial and turns each failure into zzdoy.
        switch(this.mode) {
        case 16:
                try {
                    // The overlay info comes from first's provider and the last argument from
                    // third's e field; any exception is dropped, so the caller never sees a
                    // failure here.
                    zzt.C.b.a(context, (AdOverlayInfoParcel) ((zzcha) this.first).a.get(), true, ((zzeoq) this.third).e);
                }catch(Exception e) {}
            break;
        default:
                try {
                    zzfnh b2 = (zzfnh) ((zzeng) this.first).b;
                    // b is handed on before the method picks which show call to make.
                    b2.b(b);
                    zzbwj a = b2.a;
                    // When third's value is below the configured threshold, the D1 call runs and
                    // the method returns; otherwise the context is wrapped and passed to T0.
                    // Example: value 2 with threshold 3 takes the D1 path.
                    if (((zzepd) this.third).c.c < ((Integer) zzba.e.c.a(zzbjr.r1)).intValue()) {
                        try {
                            a.D1();
                            return;
                        } catch (Throwable th) {
                            // Both show calls wrap any Throwable in zzfmq, so the outer catch logs
                            // once and rethrows it as zzdoy with the original cause.
                            throw new zzfmq(th);
                        }
                    }
                    try {
                          a.T0(new ObjectWrapper(context));
                    } catch (Throwable th2) {
                        throw new zzfmq(th2);
                    }
                } catch (zzfmq e) {
                    int b4 = zze.b;
                    zzo.e("Cannot show interstitial.");
                    throw new zzdoy(e.getCause());
                }
         }
}
}
