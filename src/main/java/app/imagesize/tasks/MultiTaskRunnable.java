/*
 * Packs many unrelated deferred actions into one Runnable: kind picks the action, and the three
 * untyped fields carry its arguments, which run casts to the types that kind expects. A wrongly
 * typed argument therefore fails with ClassCastException only when run executes, not at
 * construction. Kind 0 applies a purchase query result to SettingsActivity, and kind 1 finishes a
 * tracked background job and notifies its listeners. Kinds 2 through 5 pass results between helper
 * objects, kind 4 scheduling an event through a named transport backend. Kind 6 onward, default
 * included, forwards the arguments to static helpers of InMobi media classes.
 */
package app.imagesize.tasks;

import android.content.Context;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.applovin.impl.x9_2;
import com.google.android.gms.internal.ads.hw;
import com.google.android.gms.internal.ads.nh;
import com.google.android.gms.internal.ads.va_2;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.b70;
import com.inmobi.media.core.config.models.AdConfig;
import com.inmobi.media.cp;
import com.inmobi.media.fa0;
import com.inmobi.media.gn0;
import com.inmobi.media.ia0;
import com.inmobi.media.l70;
import com.inmobi.media.lo;
import com.inmobi.media.m3_2;
import com.inmobi.media.nf0;
import com.inmobi.media.nm0;
import com.inmobi.media.r3_2;
import com.inmobi.media.u9_2;
import com.inmobi.media.yf0;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;

import de.seltelin.imagesize.SettingsActivity;

import unnamed.ImageHelper;
import unnamed.PurchaseQueryTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.logging.Logger;

import org.json.JSONObject;

public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiTaskRunnable(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind to 4; only the first, second and fourth arguments are kept.
     */
    public MultiTaskRunnable(p5.a_2 first, k5.i_2 second, com.squareup.picasso.DispatchProvider provider, k5.h_2 third) {
        this.kind = 4;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PurchaseQueryTask task = (PurchaseQueryTask) first;
                BillingResult billingResult = (BillingResult) second;
                List<Purchase> purchases = (List<Purchase>) third;
                SettingsActivity settings = task.activity;
                // A non-OK response changes no preference, yet billing is still marked ready
                // below, so readiness is signalled on every outcome.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // An OK response with an empty list counts as owning nothing and clears the
                    // removeads preference; a non-empty list goes to verification instead.
                    if (!purchases.isEmpty()) {
                        ImageHelper.verifyPurchases(purchases, settings.billingClient, true);
                    } else {
                        ImageHelper.setPrefBoolean("de.seltelin.imagesize.removeads", false);
                    }
                }
                settings.setBillingReady(true);
                break;

            case 1:
                e4.f_2 registry = (e4.f_2) first;
                Future future = (v7.b_2) second;
                e4.s_2 entry = (e4.s_2) third;
                // Defaults to true, so a job whose future was interrupted or failed is still
                // reported as needing a reschedule.
                boolean needsReschedule = true;
                try {
                    needsReschedule = (Boolean) future.get();
                } catch (InterruptedException | ExecutionException e) {
                    // keeps the default of rescheduling
                }
                // Removal and listener notification happen under one lock, and the entry is
                // removed before any listener is called.
                synchronized (registry.k) {
                    m4.k_2 entryId = d0.a_2.k(entry.d);
                    String key = entryId.a;
                    // Compares by identity and removes the key only while it still maps to this
                    // exact entry, so a newer entry under the same key is left alone.
                    if (registry.c(key) == entry) {
                        registry.b(key);
                    }
                    d4.u_2.d().a(e4.f_2.l, e4.f_2.class.getSimpleName() + " " + key +
                            " executed; reschedule = " + needsReschedule);
                    ArrayList listeners = registry.j;
                    // The size is read once, and every listener receives the entry id and the
                    // reschedule flag.
                    for (int j = 0, size = listeners.size(); j < size; j++) {
                        ((e4.c_2) listeners.get(j)).d(entryId, needsReschedule);
                    }
                }
                break;

            case 2:
                m1.p0_2 holder = (m1.p0_2) first;
                r7.w_2 builder = (r7.w_2) second;
                t1.z_2 adSlot = (t1.z_2) third;
                n1.f_2 fetchDataLoader = holder.c;
                r7.m0_2 ads = builder.f();
                va_2 adViewManager = fetchDataLoader.d;
                d1.m0_2 loadAgent = fetchDataLoader.g;
                Objects.requireNonNull(loadAgent);
                Objects.requireNonNull(adViewManager);
                adViewManager.b = r7.z_2.q(ads);
                // Only a non-empty list updates the manager's current item and slot; the null
                // check on the slot applies only on this path.
                if (!ads.isEmpty()) {
                    adViewManager.e = (t1.z_2) ads.get(0);
                    Objects.requireNonNull(adSlot);
                    adViewManager.f = adSlot;
                }
                // Built only while still null; an existing value is reused and not rebuilt from
                // the newly stored list.
                if (((t1.z_2) adViewManager.d) == null) {
                    adViewManager.d = va_2.l(loadAgent, (r7.z_2) adViewManager.b,
                            (t1.z_2) adViewManager.e, (d1.o0_2) adViewManager.a);
                }
                adViewManager.v(((m1.c0_2) loadAgent).j());
                break;

            case 3:
                hw host = (hw) first;
                Pair<Integer, t1.z_2> pair = (Pair<Integer, t1.z_2>) second;
                t1.v_2 adHtmlProvider = (t1.v_2) third;
                ((n1.f_2) ((nh) host.c).i).c(pair.first, pair.second, adHtmlProvider);
                break;

            case 4:
                p5.a_2 svc = (p5.a_2) first;
                k5.i_2 schedulable1 = (k5.i_2) second;
                String backendName = schedulable1.a;
                k5.h_2 schedulable2 = (k5.h_2) third;
                // Calling getClass makes a null service fail with NullPointerException before the
                // try block.
                svc.getClass();
                Logger logger = p5.a_2.f;
                try {
                    l5.e_2 backend = svc.c.a(backendName);
                    // An unknown backend name is logged as a warning and the event is not
                    // scheduled; nothing is thrown from this branch.
                    if (backend == null) {
                        String str = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(str);
                        new IllegalArgumentException(str);
                    } else {
                        // The backend transforms the event, and the result is handed on together
                        // with the service and the original request.
                        k5.h_2 schedulable = ((i5.b_2) backend).a(schedulable2);
                        svc.e.g(new x9_2(5, svc, schedulable1, schedulable));
                    }
                } catch (Exception e) {
                    // Failures during lookup or transformation are logged by message only and do
                    // not propagate out of run.
                    logger.warning("Error scheduling event " + e.getMessage());
                }
                break;

            case 5:
                p1.e_2 loadTask = (p1.e_2) first;
                Object loader = second;
                t1.v_2 adHtmlProvider1 = (t1.v_2) third;
                ((t1.e0_2) loader).c(loadTask.a, loadTask.b, adHtmlProvider1);
                break;

            case 6:
                // Kinds 6 to 14 and default only unpack and forward; what they do lies in the
                // static methods they call.
                cp.a((b70) first, (cp) second, (String) third);
                break;

            case 7:
                fa0.a((ia0) first, (ImageView) second, (h9.e_2) third);
                break;

            case 8:
                lo.a((lo) first, (m3_2) second, (Context) third);
                break;

            case 9:
                nf0.a((r3_2) first, (nf0) second, (InMobiAdRequestStatus) third);
                break;

            case 10:
                nf0.a((nf0) first, (l70) second, (Map) third);
                break;

            case 11:
                nm0.a((AdConfig.WebAssetCacheConfig) first, (nm0) second, (Context) third);
                break;

            case 12:
                r3_2.a((r3_2) first, (u9.a_2) second, (u9.l_2) third);
                break;

            case 13:
                r3_2.a((r3_2) first, (b70) second, (String) third);
                break;

            case 14:
                u9_2.a((u9_2) first, (ViewGroup) second, (gn0) third);
                break;

            default:
                // Any kind not matched above, negative values included, ends up here, so an
                // unexpected kind fails on these casts unless the fields are null or happen to
                // fit.
                yf0.b((InMobiUnifiedIdInterface) first, (JSONObject) second, (Error) third);
                break;
        }
    }
}
