/*
 * Dispatches a list of requests under a concurrency cap, using each request's position in the
 * original list as its priority, with lower being better. nextRequest hands out pending requests
 * while canDispatch allows. onRequestComplete keeps the best completed result and passes
 * superseded ones to session.c. Both completion paths call finish once no pending or active
 * request could still beat the kept one. finish records timing on the session and then completes
 * the future with the kept callback, or fails it with the request id.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzeqo;
import com.google.android.gms.internal.ads.zzeqp;
import com.google.android.gms.internal.ads.zzeqs;
import com.google.android.gms.internal.ads.zzeqv;
import com.google.android.gms.internal.ads.zzflq;
import com.google.android.gms.internal.ads.zzfma;
import com.google.android.gms.internal.ads.zzfmb;
import com.google.android.gms.internal.ads.zzhcz;
import com.google.android.gms.internal.ads.zzhfd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class RequestQueue {
    public final zzeqo session;
    public final String requestId;
    public final zzhfd future;
    public final int maxConcurrent;
    public final ArrayList pending;
    public final ArrayList active;
    public final HashSet activeIds;
    /**
     * Maps each request to its index in the original list. A request with no entry counts as
     * Integer.MAX_VALUE, the worst priority.
     */
    public final HashMap indexMap = new HashMap();
    /**
     * Index of the best completed request so far; it stays MAX_VALUE until one completes.
     */
    public int bestPriority = Integer.MAX_VALUE;
    public zzeqp callback;
    public zzflq currentRequest;
    /**
     * Set when a request with v0 is dispatched, which blocks further dispatch until some request
     * completes or fails.
     */
    public boolean cancelled = false;

    public RequestQueue(zzfmb requestInfo, zzeqo session, zzhfd future) {
        pending = new ArrayList();
        active = new ArrayList();
        activeIds = new HashSet();

        zzfma info = requestInfo.b;

        maxConcurrent = info.b.r;
        this.session = session;
        this.future = future;
        requestId = zzeqv.a(requestInfo);

        List requests = info.a;
        for (int i = 0; i < requests.size(); i++) {
            // If the same request appears twice, its later index replaces the earlier one.
            indexMap.put(requests.get(i), i);
        }
        pending.addAll(requests);
    }

    public final synchronized zzflq nextRequest() {
        zzflq request;
        if (!canDispatch()) {
            return null;
        }

        ArrayList pendingSnapshot = pending;

        for (int i = 0; i < pendingSnapshot.size(); i++) {
            request = (zzflq) pendingSnapshot.get(i);
            String uniqueId = request.t0;

            // A request whose t0 id is already in flight is skipped, so two requests sharing an id
            // never run together. Empty ids are not tracked.
            if (activeIds.contains(uniqueId)) {
                continue;
            }

            if (request.v0) {
                cancelled = true;
            }

            if (!TextUtils.isEmpty(uniqueId)) {
                activeIds.add(uniqueId);
            }

            active.add(request);
            // Removing at index i returns the same request that was just added to active.
            return (zzflq) pendingSnapshot.remove(i);
        }

        return null;
    }

    public final synchronized void onRequestFailed(zzflq request) {
        cancelled = false;
        active.remove(request);
        activeIds.remove(request.t0);

        if (!future.isDone()) {
            boolean isCheckOnly = true;
            // For example, with indices 0, 1 and 2 and bestPriority 1: if 0 fails, pending is
            // empty and active holds only 2, then 2 < 1 is false and finish runs with the result
            // from index 1.
            if (!hasPendingBelow(isCheckOnly)) {
                ArrayList activeSnapshot = active;
                int activeSize = activeSnapshot.size();

                for (int i = 0; i < activeSize; i++) {
                    Object item = activeSnapshot.get(i);
                    zzflq activeRequest = (zzflq) item;
                    Integer priority = (Integer) indexMap.get(activeRequest);

                    int priorityVal = Integer.MAX_VALUE;
                    if (priority != null) {
                        priorityVal = priority;
                    }

                    if (priorityVal < bestPriority) {
                        return;
                    }
                }
                finish();
            }
        }
    }

    public final synchronized void onRequestComplete(zzeqp callback, zzflq request) {
        Integer priority;

        cancelled = false;
        active.remove(request);

        if (future.isDone()) {
            callback.K1();
            return;
        }

        priority = (Integer) indexMap.get(request);
        int newPriority = Integer.MAX_VALUE;
        if (priority != null) {
            newPriority = priority;
        }

        // Ties go to the newer completion because of <=, and the result it replaces is handed to
        // session.c. For example, with best at 2, a completion at index 1 replaces it, while a
        // completion at index 3 goes straight to session.c.
        if (newPriority <= bestPriority) {
            if (this.callback != null) {
                session.c(this.currentRequest);
            }
            bestPriority = newPriority;
            this.callback = callback;
            currentRequest = request;

            boolean isCheckOnly = true;
            boolean shouldContinue = hasPendingBelow(isCheckOnly);

            if (!shouldContinue) {
                ArrayList activeSnapshot = active;
                int activeSize = activeSnapshot.size();

                for (int i = 0; i < activeSize; i++) {
                    Object item = activeSnapshot.get(i);
                    zzflq activeRequest = (zzflq) item;
                    Integer activePriority = (Integer) indexMap.get(activeRequest);

                    int activePriorityVal = Integer.MAX_VALUE;
                    if (activePriority != null) {
                        activePriorityVal = activePriority;
                    }

                    if (activePriorityVal < bestPriority) {
                        shouldContinue = true;
                        break;
                    }
                }
            }

            if (!shouldContinue) {
                finish();
            }
        } else {
            session.c(request);
        }
    }

    public final synchronized boolean canDispatch() {
        if (cancelled) {
            return false;
        }

        ArrayList pendingSnapshot = pending;
        // A v0 request at the head of pending waits until nothing is active.
        if (!pendingSnapshot.isEmpty() && ((zzflq) pendingSnapshot.get(0)).v0 && !active.isEmpty()) {
            return false;
        }

        if (future.isDone()) {
            return false;
        }

        if (active.size() >= maxConcurrent) {
            return false;
        }

        // Dispatch continues only while some eligible pending request could beat bestPriority;
        // otherwise nothing new could replace the kept result.
        boolean isPrioritySet = !hasPendingBelow(false);
        if (isPrioritySet) {
            return false;
        }

        return true;
    }

    /**
     * Scans pending in index order, which removal never changes. It returns true at the first
     * eligible request whose index is below bestPriority and false at the first one above it;
     * equal indices are passed over. When bypassIdLock is false, requests whose id is in flight
     * are not eligible. For example, pending indices 3 and 4 give true with bestPriority MAX_VALUE
     * and false with bestPriority 2.
     */
    public final synchronized boolean hasPendingBelow(boolean bypassIdLock) {
        int listSize;
        int priority;

        ArrayList pendingSnapshot = pending;

        listSize = pendingSnapshot.size();

        for (int i = 0; i < listSize; i++) {
            Object item = pendingSnapshot.get(i);
            zzflq pendingRequest = (zzflq) item;
            Integer priorityValue = (Integer) indexMap.get(pendingRequest);

            priority = Integer.MAX_VALUE;
            if (priorityValue != null) {
                priority = priorityValue;
            }

            boolean isUniqueOrOverride = false;
            if (bypassIdLock || !activeIds.contains(pendingRequest.t0)) {
                isUniqueOrOverride = true;
            }

            if (!isUniqueOrOverride) {
                continue;
            }

            if (priority < bestPriority) {
                return true;
            }

            if (priority > bestPriority) {
                return false;
            }
        }

        return false;
    }

    public final synchronized void finish() {
        zzeqo session;
        zzflq request;
        zzeqp callback;

        session = this.session;
        request = currentRequest;

        // The session's timing and flag are updated under the session's own lock, nested inside
        // this queue's lock.
        synchronized (session) {
            long currentTime = session.a.b();
            long startTime = session.i;
            session.h = currentTime - startTime;

            if (request != null) {
                session.f.a(request);
            }
            session.g = true;
        }

        callback = this.callback;
        zzhcz future = this.future;
        // A kept callback completes the future. Otherwise the future fails with a zzeqs built from
        // 3 and this queue's request id.
        if (callback != null) {
            future.e(callback);
            return;
        }

        String requestId = this.requestId;
        future.f(new zzeqs(3, requestId));
    }
}
