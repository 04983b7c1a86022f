/*
 * Bundles many unrelated small jobs into one Runnable, picked by an integer kind and applied to
 * two captured objects, target and payload, so each job can be handed to an executor or handler as
 * a single object. run() switches on kind and casts target and payload to the types that branch
 * expects, so a mismatched pairing fails with a ClassCastException only when the task runs. Most
 * branches finish in one pass. Kind 10 instead keeps pulling further runnables from its dispatcher
 * and may repost itself, and kind 15 always performs a release step after running target.
 */
package app.task;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.internal.client.zzek;
import com.google.android.gms.ads.nonagon.signalgeneration.TaggingLibraryJsInterface;
import com.google.android.gms.ads.nonagon.signalgeneration.zzap;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.ep;
import com.google.android.gms.internal.ads.gu;
import com.google.android.gms.internal.ads.h6_2;
import com.google.android.gms.internal.ads.hw;
import com.google.android.gms.internal.ads.q00;
import com.google.android.gms.internal.ads.y1_2;
import com.google.android.gms.internal.ads.zzcbc;
import com.google.android.gms.internal.ads.zzdwi;
import com.google.android.gms.internal.ads.zzfni;
import com.google.android.gms.internal.ads.zzheh;
import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.internal.playcore_hsdp.zza;
import com.google.android.gms.internal.playcore_hsdp.zzc;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzab;
import com.google.android.gms.measurement.internal.zzav;
import com.google.android.gms.measurement.internal.zzey;
import com.google.android.gms.measurement.internal.zzgi;
import com.google.android.gms.measurement.internal.zzin;
import com.google.android.gms.measurement.internal.zzkb;
import com.google.android.gms.measurement.internal.zzli;
import com.google.android.gms.measurement.internal.zzll;
import com.google.android.gms.measurement.internal.zzlp;
import com.google.android.gms.measurement.internal.zzp;
import photoeditor.sticker.BaseSticker;
import photoeditor.sticker.StickerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(): values 0 through 17 each have their own case, and any other
     * value falls to the default, which adds a view.
     */
    public final int kind;
    public final Object target;
    /**
     * Not final because kind 10 stores each next runnable here as it works through the
     * dispatcher's queue.
     */
    public Object payload;

    public TaskRunnable(int kind,Object target,Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Runs target as a Runnable, then calls a() on the payload while holding the monitor of its e
     * field; the finally block makes that release happen even when target throws.
     */
    private void runAndRelease(){
        try {
            ((Runnable) target).run();
        }finally {
            androidx.room.r_2 sf = (androidx.room.r_2) payload;
            synchronized (sf.e) {
                sf.a();
            }
        }
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                AppMeasurementDynamiteService service = (AppMeasurementDynamiteService) target;
                zzkb measurement = service.a.s();
                zzcf receiver = (zzcf) payload;
                // f() and h() are called on the measurement object before r(false) builds the zzp
                // that travels with the MeasurementTask, the same order case 1 uses.
                measurement.f();
                measurement.h();
                zzp info = measurement.r(false);
                measurement.u(new MeasurementTask(measurement, info, receiver, 6));
                return;
            }

            case 1: {
                zzin measurementApi = (zzin) target;
                Bundle bundle = (Bundle) payload;
                measurementApi.f();
                measurementApi.h();
                String name = bundle.getString("name");
                // A null or empty name throws here, before any property or event is built.
                Preconditions.checkNotEmpty(name);
                zzgi host = (zzgi) measurementApi.a;
                // When measurement is disabled, only a log line is written and no conditional
                // property is cleared.
                if (!host.e()) {
                    zzey logger = host.i;
                    zzgi.j(logger);
                    logger.n.a("Conditional property not cleared since app measurement is disabled");
                    return;
                }
                // The cleared property carries timestamp 0 and a null value; only its name comes
                // from the bundle.
                zzll property = new zzll(0L, null, name, "");
                zzav expiredEvent;
                // If q0 rejects the expired-event arguments with IllegalArgumentException, the
                // whole case returns without clearing anything.
                try {
                    zzlp strings = host.l;
                    zzgi.g(strings);
                    expiredEvent = strings.q0(bundle.getString("app_id"), bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), "", bundle.getLong("creation_timestamp"), true);
                } catch (IllegalArgumentException unused) {
                    return;
                }
                // Bundle getters return 0 for missing long keys and false for a missing boolean,
                // so absent timeouts and time-to-live values arrive as 0.
                zzab conditionalUserProperty = new zzab(bundle.getString("app_id"), "", property, bundle.getLong("creation_timestamp"), bundle.getBoolean("active"), bundle.getString("trigger_event_name"), null, bundle.getLong("trigger_timeout"), null, bundle.getLong("time_to_live"), expiredEvent);
                host.s().n(conditionalUserProperty);
                return;
            }

            case 2:
                ((zzin) target).C((Boolean) payload,true);
                return;

            case 3: {
                zzli worker = (zzli) payload;
                worker.d();
                Runnable runnable = (Runnable) target;
                worker.c().f();
                // The list is created lazily, so the first queued runnable allocates it; each
                // runnable is appended before t() is called.
                if (worker.p == null) {
                    worker.p = new ArrayList<>();
                }
                worker.p.add(runnable);
                worker.t();
                return;
            }

            case 4: {
                d4.u_2 logger = d4.u_2.d();
                String tag = f4.a_2.e;
                m4.q_2 spec = (m4.q_2) payload;
                logger.a(tag, "Scheduling work " + spec.a);
                f4.a_2 tracker = (f4.a_2) this.target;
                // Logs the spec's id field first, then passes the spec itself on to tracker.a.
                tracker.a.a(spec);
                return;
            }

            case 5: {
                zzap generator = (zzap) payload;
                zzdwi[] results = (zzdwi[]) target;
                // Only the first array slot is read; a null result leaves the queue unchanged.
                zzdwi result = results[0];
                if (result != null) {
                    zzfni queue = generator.f;
                    gu entry = zzheh.a(result);
                    // addFirst puts the newest entry at the head, and the queue's monitor guards
                    // the deque against concurrent access.
                    synchronized (queue) {
                        queue.a.addFirst(entry);
                    }
                }
                return;
            }

            case 6:
                ((TaggingLibraryJsInterface) ((h6_2) payload).c).b.evaluateJavascript((String) target, null);
                return;
            case 7: {
                h7.n_2 client = (h7.n_2) payload;
                Bundle extras = (Bundle) target;
                h7.r0_2 executor = client.g;
                Object result = executor.b(new hw(10, executor, extras));
                // Only a true result from the executor triggers client.h.a().
                if ((Boolean) result) {
                    client.h.a();
                }
                return;
            }
            case 8: {
                h7.b1_2 listener = (h7.b1_2) payload;
                h7.a1_2 event = (h7.a1_2) target;
                // Forwards the event's c and d fields plus b cast to String.
                listener.a.a(event.c, event.d, (String) event.b);
                return;
            }
            case 9: {
                q00 holder = (q00) payload;
                Typeface typeface = (Typeface) target;
                y1_2 callback = (y1_2) holder.b;
                // With no callback registered on the holder, the typeface is dropped.
                if (callback != null) {
                    callback.e(typeface);
                }
                return;
            }
            case 10: {
                // count is local, so every repost of this runnable starts a fresh batch of 16.
                int count = 0;
                try {
                    while (true) {
                        try {
                            ((Runnable) payload).run();
                        } catch (Throwable th) {
                            // A failing task is reported and the loop moves on, so one bad task
                            // does not stop the rest.
                            fa.e0_2.r(l9.h_2.a, th);
                        }
                        Runnable next = ((ka.h_2) this.target).S();
                        // A null from S() means the queue is drained and the loop ends normally.
                        if (next == null) {
                            return;
                        }
                        payload = next;
                        // every 16 tasks, re-dispatch this runnable if the dispatcher accepts it
                        if (++count >= 16) {
                            ka.h_2 dispatcher = (ka.h_2) this.target;
                            // Example: with 20 queued tasks, count reaches 16 after the sixteenth
                            // fetch; if j accepts, i reposts this runnable holding the seventeenth
                            // task and the remaining ones run in that later pass. If j refuses,
                            // count stays at 16 or more and the check repeats after every task.
                            if (ka.b_2.j(dispatcher.d, dispatcher)) {
                                ka.b_2.i(dispatcher.d, dispatcher, this);
                                return;
                            }
                        }
                    }
                } catch (Throwable th) {
                    // Reached only by throwables from outside the per-task catch, such as S() or
                    // the repost calls; the counter is decremented under g's lock and the error
                    // rethrown.
                    ka.h_2 dispatcher = (ka.h_2) this.target;
                    synchronized (dispatcher.g) {
                        ka.h_2.h.decrementAndGet(dispatcher);
                    }
                    throw th;
                }
            }

            case 11: {
                m7.d_2 client = (m7.d_2) ((m7.c_2) payload).c;
                String key = (String) target;
                // Removes the entry for this key from the client's c collection.
                client.c.remove(key);
                return;
            }
            case 12: {
                h7.s0_2 panel = (h7.s0_2) payload;
                View view = (View) target;
                Log.i("HsdpLoadingPanel", "hideLoading");
                try {
                    // The view is removed only while it is still attached; a RuntimeException from
                    // the window manager is logged, and panel.d is cleared either way.
                    if (view.getParent() != null) {
                        ((WindowManager) panel.c).removeView(view);
                    }
                } catch (RuntimeException e) {
                    Log.e("HsdpLoadingPanel", "Error removing view from WindowManager", e);
                }
                panel.d = null;
                return;
            }
            case 13: {
                ep connection = (ep) payload;
                m7.l_2 manager = (m7.l_2) connection.b;
                m4.g_2 config = manager.h;
                IBinder binder = (IBinder) target;
                Object service;
                IInterface local;
                // config.a of 1 selects the Hpoa interface and any other value the Hsdp one.
                // queryLocalInterface returns an in-process implementation directly; otherwise the
                // binder is wrapped in a proxy. A null binder leaves service null.
                switch(config.a) {
                    case 1:
                        int hpoaStub = l7.c_2.a;
                        if (binder == null) {
                            service = null;
                            break;
                        }
                        local = binder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHpoaService");
                        if (local instanceof l7.d_2) {
                            service = (l7.d_2)local;
                        } else {
                            service = new l7.b_2(binder, "com.google.android.play.core.hsdp.protocol.IHpoaService");
                        }
                        break;
                    default:
                        int hsdpStub = l7.f_2.a;
                        if (binder == null) {
                            service = null;
                            break;
                        }

                        local = binder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHsdpService");
                        if (local instanceof l7.g_2) {
                            service = (l7.g_2)local;
                        } else {
                            service = new l7.e_2(binder, "com.google.android.play.core.hsdp.protocol.IHsdpService");
                        }
                        break;
                }
                // The service is stored before listeners are told and before linkToDeath, so both
                // steps see it.
                manager.k = (IInterface) service;
                Log.i("ServiceConnMgrImpl", "notifyOnConnected");
                Iterator<m7.d_2> listeners = ((CopyOnWriteArrayList<m7.d_2>) manager.e).iterator();

                // The copy-on-write iterator walks a snapshot; each listener is only logged, not
                // called.
                while(listeners.hasNext()) {
                    listeners.next();
                    Log.i("HsdpClientImpl", "HSDP bound service connected");
                }

                if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                    Log.i("ServiceConnMgrImpl", "linkToDeath");
                }

                try {
                    // Registers manager.i to be notified if the remote process dies; failure is
                    // logged and connection setup continues.
                    manager.k.asBinder().linkToDeath(manager.i, 0);
                } catch (RemoteException e) {
                    Log.e("ServiceConnMgrImpl", "linkToDeath failed", e);
                }

                m7.l_2 current = (m7.l_2) connection.b;
                // Clears the f flag, then runs the pending tasks in insertion order while holding
                // d's monitor and empties the list, so each queued task runs once per connection.
                current.f = false;
                synchronized(current.d) {
                    ArrayList queued = current.d;
                    int size = queued.size();
                    for (int index = 0; index < size; index++) {
                        Runnable task = (Runnable) queued.get(index);
                        task.run();
                    }

                    current.d.clear();
                }
                return;
            }
            case 14: {
                m7.p_2 hpoaClient = (m7.p_2) payload;
                Bundle extras = (Bundle) target;
                try {
                    // keeps the RemoteException handler below reachable for the compiler
                    if (false) {
                        throw (RemoteException) null;
                    }
                    m7.l_2 manager = hpoaClient.a;
                    l7.d_2 service = (l7.d_2) manager.k;
                    // When no service is bound, the call is skipped without logging.
                    if (service != null) {
                        zza proxy = (l7.b_2) service;

                        android.os.Parcel parcel = proxy.G();
                        int marker = zzc.a;
                        // The 1 marks a non-null Bundle ahead of its contents, the usual binder
                        // convention for parcelable arguments; O then sends the parcel with 3.
                        parcel.writeInt(1);
                        extras.writeToParcel(parcel, 0);
                        proxy.O(parcel, 3);

                    }
                } catch (RemoteException e) {
                    Log.e("HpoaClientImpl", "Failed to call hpoaService.endSession", e);
                }
                return;
            }
            case 15:
                runAndRelease();
                return;
            case 16:
                ((StickerView) target).addSticker((BaseSticker) payload);
                return;
            case 17: {
                BaseAdView adView = (BaseAdView) payload;
                try {
                    // An IllegalStateException from loading is reported through zzcbc for the
                    // view's context instead of propagating to the caller.
                    adView.a.b(((AdRequest) target).a);
                } catch (IllegalStateException e) {
                    zzcbc.c(adView.getContext()).a("BaseAdView.loadAd", e);
                }
                return;
            }
            default:
                ((zzek) payload).l.addView((View) ObjectWrapper.unwrap((IObjectWrapper) this.target));
                return;
        }
    }

    /** Same as the three-argument constructor, with the two objects given in reverse order. */
    public TaskRunnable(int kind,Object payload,Object target,boolean reversed) {
        // The boolean is ignored; only the argument order differs from the other constructor.
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }
}
