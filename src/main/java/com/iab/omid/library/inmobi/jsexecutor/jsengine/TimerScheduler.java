/*
 * Runs one-shot and repeating timers, keyed by an int id, on one scheduler thread. Each id maps to
 * at most one live future. Scheduling an id cancels its old future first, and a one-shot timer
 * removes itself before running. cancelAll stops everything and shuts the scheduler down, after
 * which scheduleTimer does nothing. The public methods and runTimer's removal all lock on this.
 */
package com.iab.omid.library.inmobi.jsexecutor.jsengine;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Schedules recurring and one-shot timers on a single-thread scheduler.
 */
public class TimerScheduler {
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private final Map timerTasks = new HashMap(); // Scheduled futures by timer id

    public synchronized void cancelAll() {
        if (!scheduler.isShutdown()) {
            Iterator it = timerTasks.values().iterator();
            while (it.hasNext()) {
                ((ScheduledFuture) it.next()).cancel(true);
            }
            timerTasks.clear();
            scheduler.shutdown();
        }
    }


    private void runTimer(boolean repeating, int timerId, Runnable runnable) {
        if (!repeating) {
            synchronized (this) {
                // Removed before the runnable runs, so the entry is gone even if it throws;
                // repeating timers stay mapped until cancelled.
                timerTasks.remove(Integer.valueOf(timerId));
            }
        }
        runnable.run();
    }

    public synchronized void cancelTimer(int timerId) {
        ScheduledFuture scheduledFuture = (ScheduledFuture) timerTasks.remove(Integer.valueOf(timerId));
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
        }
    }

    public synchronized void scheduleTimer(int timerId, long delayMillis, boolean repeating, Runnable runnable) {
        if (scheduler.isShutdown()) {
            return;
        }
        // Reusing an id cancels the earlier timer, so the map never keeps an orphaned future.
        cancelTimer(timerId);

        Runnable runTimerTask = () -> runTimer(repeating, timerId, runnable);

        ScheduledFuture scheduledFuture;
        if (repeating) {
            // The next run starts delayMillis after the previous run ends, so a 100 ms delay with
            // a 30 ms callback repeats about every 130 ms.
            // A zero or negative delay repeats with the smallest positive delay.
            scheduledFuture = scheduler.scheduleWithFixedDelay(runTimerTask, delayMillis, Math.max(delayMillis, 1L), TimeUnit.MILLISECONDS);
        } else {
            // A zero or negative delay runs as soon as the scheduler thread is free.
            scheduledFuture = scheduler.schedule(runTimerTask, delayMillis, TimeUnit.MILLISECONDS);
        }
        timerTasks.put(timerId, scheduledFuture);
    }


}
