/*
 * Records in a process-wide flag whether the app's task was removed while this service ran. start
 * launches the service, and onStartCommand clears the flag. If the user removes the task,
 * onTaskRemoved sets the flag and stops the service. A caller later reads and clears the flag in
 * one step with consumeTaskRemoved.
 */
package com.unity3d.ads.adplayer

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

import java.util.concurrent.atomic.AtomicBoolean

internal class AdTaskRemovalDetectionService : Service() {

    companion object {
        private val taskRemovedDuringShow = AtomicBoolean(false)

        fun arm() {
            taskRemovedDuringShow.set(false)
        }

        fun markTaskRemoved() {
            taskRemovedDuringShow.set(true)
        }

        fun consumeTaskRemoved(): Boolean {
            // getAndSet returns true only to the first caller after a removal, so each removal is
            // reported once.
            return taskRemovedDuringShow.getAndSet(false)
        }

        fun start(context: Context) {
            try {
                val intent = Intent(context, AdTaskRemovalDetectionService::class.java)
                context.startService(intent)
            } catch (_: Throwable) {
                // Never let this surface into the app.
            }
        }

        fun stop(context: Context) {
            try {
                val intent = Intent(context, AdTaskRemovalDetectionService::class.java)
                context.stopService(intent)
            } catch (_: Throwable) {
                // Never let this surface into the app.
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        arm()
        // START_NOT_STICKY keeps the system from recreating the service after it is killed.
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        markTaskRemoved()
        stopSelf()
    }
}
