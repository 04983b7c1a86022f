/*
 * A Runnable that does one of many small jobs, picked in run by the byte taskType, and each job
 * casts the shared payload to the one type it expects. The constructors fix the pair once: one
 * sets type 29 with a ListenerRegistry, one sets type 1 with a pending list, and the general one
 * takes both values as given. Some jobs build further runners: type 18 posts a type 17 runner
 * whose payload is the type 18 runner itself, and type 25 posts a DispatchRunnable built with this
 * runner and 28. queryInvalidatedTableIds is called by type 8 inside a database transaction. If
 * the payload does not match the type, run fails with ClassCastException at the cast.
 */
package unnamed

import android.animation.ValueAnimator
import android.database.sqlite.SQLiteException
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.work.Worker

import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdk
import com.unity3d.services.core.lifecycle.LifecycleCache

import de.seltelin.imagesize.MainActivity
import de.seltelin.imagesize.SettingsActivity

import java.io.IOException
import java.util.concurrent.locks.Lock

/**
 * taskType and payload are set only in the constructors and are never changed, so each instance
 * always does the same job each time it runs.
 */
class TaskRunner : Runnable {
    /**
     * Picks the branch in run: values 0 through 28 have their own branch, and every other value,
     * including 29 from the asset pack constructor, reaches the else branch.
     */
    val taskType: Byte
    /**
     * Public as a plain field, so type 17 can read the payload of the runner it was given.
     */
    @JvmField val payload: Any?

    constructor(registry: ListenerRegistry, assetPackSource: com.google.android.play.core.assetpacks.bs) {
        this.taskType = 29
        this.payload = registry
    }

    constructor(payload: Any?, taskType: Byte) {
        this.taskType = taskType
        this.payload = payload
    }

    /**
     * owner and token are not stored; only the list is kept, for type 1 to inspect.
     */
    constructor(owner: PendingListOwner, pending: ArrayList<Any?>, token: PendingListToken) {
        this.taskType = 1
        this.payload = pending
    }

    /**
     * Reads every row of the modification log whose invalidated flag is 1 and collects column 0 as
     * an Int set, so an id seen twice is kept once. The payload must be a
     * TableInvalidationTracker. With no rows the set is empty and no write is done. Type 8 calls
     * this inside a transaction, so the read and the cleanup commit or roll back together.
     */
    fun queryInvalidatedTableIds(): Set<Int> {
        val tracker = payload as TableInvalidationTracker
        val invalidatedTableIds = buildSet<Int> {
            tracker.database.query(
                SimpleQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", null, 23.toByte())
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    add(cursor.getInt(0))
                }
            }
        }
        // The cleanup statement runs only when at least one id was read, so a refresh that finds
        // nothing writes nothing.
        if (invalidatedTableIds.isNotEmpty()) {
            // A null statement throws IllegalStateException here; type 8 catches that, logs it and
            // treats the result as an empty set.
            checkNotNull(tracker.cleanupStatement)
            val statement = tracker.cleanupStatement
            requireNotNull(statement)
            statement.executeUpdateDelete()
        }
        return invalidatedTableIds
    }

    override fun run() {
        when (taskType) {
            // Auto-scroll step of a popup list
            0.toByte() -> {
                // target gets the synthetic cancel event and each repost; scrolling goes through
                // listTarget.
                val helper = payload as ListAutoScrollHelper
                val target = helper.target
                val scroller = helper.scroller
                // When animating is false nothing is reposted, so the frame loop ends here.
                if (helper.animating) {
                    // The first frame after a start resets timing: start and last-frame time
                    // become now, and stopTime -1 means no stop time has been set.
                    if (helper.needsReset) {
                        helper.needsReset = false
                        val now = AnimationUtils.currentAnimationTimeMillis()
                        scroller.startTime = now
                        scroller.stopTime = -1L
                        scroller.deltaTime = now
                        scroller.stopValue = 0.5f
                    }
                    // The first test can only pass once stopTime has been set to a positive time
                    // and the ramp-down has passed; shouldAnimate returning false also stops the
                    // loop.
                    if (scroller.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.effectiveRampDown || !helper.shouldAnimate()) {
                        helper.animating = false
                    } else {
                        // A single ACTION_CANCEL is sent so the target drops its touch in
                        // progress; the event comes from the pool and is recycled right after use.
                        if (helper.needsCancel) {
                            helper.needsCancel = false
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val event = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
                            target.onTouchEvent(event)
                            event.recycle()
                        }
                        // deltaTime is zero only when the timing was never set, so this fails
                        // instead of computing from time zero.
                        if (scroller.deltaTime != 0L) {
                            val currentTime = AnimationUtils.currentAnimationTimeMillis()
                            val value = scroller.getValueAt(currentTime)
                            val elapsed = currentTime - scroller.deltaTime
                            scroller.deltaTime = currentTime
                            // The factor 4v - 4v² is 4v(1 - v), which peaks at 1 when v is 0.5 and
                            // is 0 at 0 and 1. Example: elapsed 16 ms, v 0.5, velocity 2 gives 16
                            // * 1 * 2 = 32 pixels; toInt truncates toward zero.
                            val deltaY = (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.targetVelocityY).toInt()
                            helper.listTarget.scrollListBy(deltaY)
                            // Reposting this runner schedules the next frame; the loop runs until
                            // one of the stop checks above clears animating.
                            target.postOnAnimation(this)
                        } else {
                            ThrowHelper.fail("Cannot compute scroll delta before calling start()")
                        }
                    }
                }
            }
            1.toByte() -> {
                val pending = payload as ArrayList<Any?>
                // Only the first null is removed before the exception; a list without null passes
                // with no effect.
                if (pending.contains(null)) {
                    pending.remove(null)
                    throw NullPointerException()
                }
            }
            2.toByte() -> {
                val task = payload as AnimationEndTask
                // The view transition is ended before the effect is marked complete.
                task.container.endViewTransition(task.view)
                task.animationInfo.completeSpecialEffect()
            }
            3.toByte() -> {
                val dialogFragment = payload as BaseDialogFragment
                dialogFragment.onDismissListener.onDismiss(dialogFragment.dialog)
            }
            // Periodic cleanup of the disk cache journal
            4.toByte() -> {
                val cache = payload as DiskCache
                // Holding the cache monitor keeps trim and rebuild from interleaving with other
                // code synchronized on the cache.
                synchronized(cache) {
                    // The double negation equals initialized && !closed, so a cache that is not
                    // set up or is closed is left alone.
                    if (!(!cache.initialized or cache.closed)) {
                        // Trim and rebuild sit in separate try blocks, so a failed trim is
                        // recorded and the rebuild check still runs.
                        try {
                            cache.trimToSize()
                        } catch (e: IOException) {
                            cache.mostRecentTrimFailed = true
                        }
                        try {
                            if (cache.journalRebuildRequired()) {
                                cache.rebuildJournal()
                                // The count is reset only after a rebuild that did not throw.
                                cache.redundantOpCount = 0
                            }
                        } catch (e: IOException) {
                            cache.mostRecentRebuildFailed = true
                            // After a failed rebuild the writer is replaced by a buffer over a
                            // blackhole sink, so later journal writes are dropped instead of
                            // throwing.
                            cache.journalWriter = BufferingSink(BlackholeSink())
                        }
                    }
                }
            }
            5.toByte() -> {
                val listView = payload as PopupListView
                // The reference is cleared before the state refresh, so the field is already null
                // while drawableStateChanged runs.
                listView.resolveHoverRunnable = null
                listView.drawableStateChanged()
            }
            // Fades out the fast scroller
            6.toByte() -> {
                val fastScroller = payload as RecyclerFastScroller
                val animator: ValueAnimator = fastScroller.showHideAnimator
                val state = fastScroller.animationState
                // State 1 cancels the running animator first; state 2 fades from where it is; any
                // other state returns and leaves everything as it was.
                if (state != 1.toByte()) {
                    if (state != 2.toByte()) {
                        return
                    }
                } else {
                    animator.cancel()
                }
                fastScroller.animationState = 3
                // Starting from the current animated value avoids a jump; the animator must hold a
                // Float for this cast.
                animator.setFloatValues(animator.animatedValue as Float, 0.0f)
                animator.setDuration(500L)
                animator.start()
            }
            // handleMessage gets a new empty Message taken from the pool.
            7.toByte() -> (payload as PendingUpdateHandler).handleMessage(android.os.Message.obtain())
            // Refreshes invalidated tables and notifies the registered observers
            8.toByte() -> {
                val tracker = payload as TableInvalidationTracker
                // The close lock is held for the whole query and released in finally, on the early
                // return and on caught errors too.
                val lock: Lock = tracker.database.closeLock
                lock.lock()
                val invalidatedTableIds: Set<Int> = try {
                    // All three checks must pass. compareAndSet flips pendingRefresh from true to
                    // false, so of several runs for one request only one reads the log; inside a
                    // transaction on this database, or when not initialized, it returns without
                    // notifying.
                    if (tracker.ensureInitialized() && tracker.pendingRefresh.compareAndSet(true, false) && !tracker.database.inTransaction()) {
                        val database = (tracker.database.openHelper as DatabaseOpenHelper).getWritableDatabase()
                        // If setTransactionSuccessful is not reached, endTransaction in finally
                        // rolls back the read and the cleanup together.
                        database.beginTransactionNonExclusive()
                        try {
                            val ids = queryInvalidatedTableIds()
                            database.setTransactionSuccessful()
                            ids
                        } finally {
                            database.endTransaction()
                        }
                    } else {
                        return
                    }
                } catch (illegalStateException: IllegalStateException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", illegalStateException)
                    emptySet()
                } catch (sqLiteException: SQLiteException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", sqLiteException)
                    emptySet()
                } finally {
                    lock.unlock()
                }
                // Observers are called after the close lock is released, while the observer map
                // monitor is held.
                if (invalidatedTableIds.isNotEmpty()) {
                    synchronized(tracker.observerMap) {
                        tracker.observerMap.forEach { it.value.notifyInvalidatedTables(invalidatedTableIds) }
                    }
                }
            }
            9.toByte() -> {
                ServiceLocator.instance.lifecycleMonitor.attach(payload as LifecycleCache)
            }
            // Delivers the pending value posted to the live data
            10.toByte() -> {
                val liveData = payload as androidx.lifecycle.b
                // The field is read and overwritten in one synchronized block, and the value taken
                // is passed on only after the block ends, so that call runs without the lock.
                val newValue = synchronized(liveData.a) {
                    val value = liveData.f
                    liveData.f = androidx.lifecycle.b.k
                    value
                }
                liveData.e(newValue)
            }
            11.toByte() -> {
                val holder = payload as SessionHolder
                // Every session is marked closed; only those with an owner also lose their
                // callback and have owner and handle cleared.
                for (session in holder.sessions) {
                    session.setClosed(true)
                    val owner = session.owner
                    if (owner != null) {
                        owner.removeCallback(session.callback)
                        session.owner = null
                        session.handle = null
                    }
                }
                val connection = holder.connection
                // The resource is released once and cleared; pending is cleared even when there is
                // no resource.
                val resource = connection.resource as Releasable?
                if (resource != null) {
                    resource.release()
                    connection.resource = null
                }
                connection.pending = null
            }
            12.toByte() -> {
                val listener = payload as ImageRefreshTask
                // The flag is cleared first, so it is already false while updateImage runs.
                listener.activity.imageUpdatePending = false
                listener.activity.updateImage(false, false)
            }
            13.toByte() -> ((payload as DispatchTask).target as ImageSaveTask).activity.updateImage(true, true)
            // Types 14 and 15 both hide the spinner: 14 reaches the ImageProcessTask through
            // second, 15 gets it directly.
            14.toByte() -> ((payload as DispatchRunnable2).second as ImageProcessTask).activity.spinner.setVisibility(View.GONE)
            15.toByte() -> (payload as ImageProcessTask).activity.spinner.setVisibility(View.GONE)
            16.toByte() -> {
                val mainActivity = (payload as PsiSource).host as MainActivity
                // An exception at any step skips the steps after it and shows a toast whose text
                // ends in " (3)", with the exception message.
                try {
                    mainActivity.loadFileSizeDivisor()
                    mainActivity.updateBackgroundView()
                    mainActivity.updateImage(true, false)
                    mainActivity.runOnUiThread(UiActionTask(mainActivity, 16.toByte()))
                    mainActivity.setProgressVisible(false)
                    val hideMessageRunnable = mainActivity.hideMessageRunnable
                    if (hideMessageRunnable != null) {
                        // The hide runnable is posted 2000 ms later only when one has been set.
                        mainActivity.mainHandler.postDelayed(hideMessageRunnable, 2000L)
                    }
                } catch (exception: Exception) {
                    ImageHelper.showToastOnMainThread(
                        mainActivity,
                        ImageHelper.appContext.getString(2131820564) + " (3)",
                        exception.localizedMessage
                    )
                }
            }
            17.toByte() -> {
                // The payload must be a TaskRunner, normally the type 18 runner, whose own payload
                // is the GlobalLayoutAction.
                val globalLayoutAction = (payload as TaskRunner).payload as GlobalLayoutAction
                val activity = globalLayoutAction.target as MainActivity
                activity.loadSizeSettings()
                activity.updateLayout(false)
                activity.resetImageMatrix()
                // The frames are shown only after the settings, the layout and
                // the matrix have been applied.
                activity.imageFrame.setVisibility(View.VISIBLE)
                activity.imageBorderFrame.setVisibility(View.VISIBLE)
            }
            18.toByte() -> {
                val globalLayoutAction = payload as GlobalLayoutAction
                val activity = globalLayoutAction.target as MainActivity
                // saveReady is set even when the frame is already visible, and then no type 17
                // runner is posted.
                if (!activity.saveReady) {
                    activity.saveReady = true
                    if (activity.imageFrame.getVisibility() == View.INVISIBLE) {
                        // The delayed task wraps this runner as its payload, and type 17 unwraps
                        // it twice to reach the GlobalLayoutAction. saveReady makes this happen at
                        // most once.
                        activity.mainHandler.postDelayed(TaskRunner(this, 17.toByte()), 1L)
                    }
                }
            }
            19.toByte() -> {
                val activity = (payload as AdStateTask).activity
                // A failure in the check or the posting shows a toast ending in " (5)" instead of
                // escaping run.
                try {
                    // Both UI actions are posted only while ads may run: not removed, and consent allows them.
                    if (!ImageHelper.isAdsRemoved() && com.google.android.ump.UserMessagingPlatform.getConsentInformation(activity).canRequestAds()) {
                        activity.runOnUiThread(UiPrepareTask(activity, 300))
                        activity.runOnUiThread(AdLoadHolder(activity, false, 0.toByte()))
                    }
                } catch (exception: Exception) {
                    ImageHelper.showToastOnMainThread(
                        activity,
                        ImageHelper.appContext.getString(2131820564) + " (5)",
                        exception.localizedMessage
                    )
                }
            }
            // Draws a 3x3 grid overlay matching the image view's size
            20.toByte() -> {
                // Example with gap 3 and stroke 1: a 100 by 80 view gives a 200 by 160 bitmap, so
                // cellWidth = round(194 / 3) = 65 and cellHeight = round(154 / 3) = 51.
                val activity = (payload as UiActionTask).activity
                val view: ImageView = activity.backgroundImageView
                var bitmap: Bitmap? = null
                val width = view.width.toFloat()
                val height = activity.backgroundImageView.height.toFloat()
                var size = ImageSize("", width, height)
                // If either side is under 50 the bitmap stays null and setImageBitmap(null) clears
                // the overlay.
                if (!(width < 50.0f) && !(height < 50.0f)) {
                    // Only when both sides are at most 2000 is the bitmap twice the view size;
                    // otherwise it matches the view.
                    if (width <= 2000.0f && height <= 2000.0f) {
                        size = ImageSize("", width * 2.0f, height * 2.0f)
                    }
                    val bitmapHeight = size.height
                    val bitmapWidth = size.width
                    bitmap = Bitmap.createBitmap(bitmapWidth.toInt(), bitmapHeight.toInt(), Bitmap.Config.ARGB_8888)
                    val paint = Paint()
                    paint.isAntiAlias = false
                    val canvas = Canvas(bitmap)
                    canvas.drawColor(0)
                    val gap = ImageHelper.dpToPx(3.0f)
                    val stroke = ImageHelper.dpToPx(1.0f)
                    val doubleGap = gap * 2.0f
                    val cellWidth = Math.round((bitmapWidth - doubleGap) / 3.0f).toFloat()
                    val cellHeight = Math.round((bitmapHeight - doubleGap) / 3.0f).toFloat()
                    // The filled bands use this color; the lines drawn later use the second color.
                    paint.color = 1442840575
                    val right = bitmapWidth + 0.0f
                    val firstGapBottom = cellHeight + gap
                    // With the numbers above, the two full-width bands cover y 51 to 54 and y 105
                    // to 108, and the rows start at 0, 54 and 108.
                    canvas.drawRect(Rect(0, Math.round(cellHeight), Math.round(right), Math.round(firstGapBottom)), paint)
                    val doubleCellHeight = cellHeight * 2.0f
                    val secondGapTop = doubleCellHeight + gap
                    canvas.drawRect(Rect(0, Math.round(secondGapTop), Math.round(right), Math.round(secondGapTop + gap)), paint)
                    val firstGapRight = cellWidth + gap
                    val firstRowBottom = 0.0f + cellHeight
                    // The vertical bands are drawn row by row, at x from cellWidth to cellWidth +
                    // gap and from 2 * cellWidth + gap to 2 * (cellWidth + gap).
                    canvas.drawRect(Rect(Math.round(cellWidth), 0, Math.round(firstGapRight), Math.round(firstRowBottom)), paint)
                    val secondRowBottom = firstGapBottom + cellHeight
                    canvas.drawRect(Rect(Math.round(cellWidth), Math.round(firstGapBottom), Math.round(firstGapRight), Math.round(secondRowBottom)),
                        paint)
                    val thirdRowTop = doubleCellHeight + doubleGap
                    val thirdRowBottom = thirdRowTop + firstGapBottom
                    canvas.drawRect(Rect(Math.round(cellWidth), Math.round(thirdRowTop), Math.round(firstGapRight), Math.round(thirdRowBottom)),
                        paint)
                    val doubleCellWidth = cellWidth * 2.0f
                    val secondGapLeft = doubleCellWidth + gap
                    val secondGapRight = secondGapLeft + gap
                    canvas.drawRect(Rect(Math.round(secondGapLeft), 0, Math.round(secondGapRight), Math.round(firstRowBottom)), paint)
                    canvas.drawRect(Rect(Math.round(secondGapLeft), Math.round(firstGapBottom), Math.round(secondGapRight), Math.round(secondRowBottom)),
                        paint)
                    canvas.drawRect(Rect(Math.round(secondGapLeft), Math.round(thirdRowTop), Math.round(secondGapRight), Math.round(thirdRowBottom)),
                        paint)
                    paint.color = 1426063360
                    paint.strokeWidth = stroke.toFloat()
                    // Each line is moved half a stroke away from its band, so with cellHeight 51
                    // the lines sit at y 50.5 and 54.5, at the band edges.
                    val halfStroke = stroke / 2.0f
                    val upperLineY = cellHeight - halfStroke
                    canvas.drawLine(0.0f, upperLineY, cellWidth, upperLineY, paint)
                    val lowerLineY = firstGapBottom + halfStroke
                    canvas.drawLine(0.0f, lowerLineY, cellWidth, lowerLineY, paint)
                    canvas.drawLine(firstGapRight, upperLineY, secondGapLeft, upperLineY, paint)
                    canvas.drawLine(firstGapRight, lowerLineY, secondGapLeft, lowerLineY, paint)
                    val thirdColumnLeft = doubleCellWidth + doubleGap
                    // With 65 and 3 this is 204, past the 200-pixel bitmap; the canvas clips
                    // whatever lies outside it.
                    val gridRight = cellWidth * 3.0f + gap * 3.0f
                    canvas.drawLine(thirdColumnLeft, upperLineY, gridRight, upperLineY, paint)
                    canvas.drawLine(thirdColumnLeft, lowerLineY, gridRight, lowerLineY, paint)
                    val secondUpperLineY = secondGapTop - halfStroke
                    canvas.drawLine(0.0f, secondUpperLineY, cellWidth, secondUpperLineY, paint)
                    val secondLowerLineY = thirdRowTop + halfStroke
                    canvas.drawLine(0.0f, secondLowerLineY, cellWidth, secondLowerLineY, paint)
                    canvas.drawLine(firstGapRight, secondUpperLineY, secondGapLeft, secondUpperLineY, paint)
                    canvas.drawLine(firstGapRight, secondLowerLineY, secondGapLeft, secondLowerLineY, paint)
                    canvas.drawLine(thirdColumnLeft, secondUpperLineY, gridRight, secondUpperLineY, paint)
                    canvas.drawLine(thirdColumnLeft, secondLowerLineY, gridRight, secondLowerLineY, paint)
                    val firstLineX = cellWidth - halfStroke
                    // Vertical segments stop one stroke short of the horizontal bands, so they do
                    // not cross the horizontal lines.
                    val firstRowLineBottom = cellHeight - stroke
                    canvas.drawLine(firstLineX, 0.0f, firstLineX, firstRowLineBottom, paint)
                    val secondLineX = firstGapRight + halfStroke
                    canvas.drawLine(secondLineX, 0.0f, secondLineX, firstRowLineBottom, paint)
                    val thirdLineX = secondGapLeft - halfStroke
                    canvas.drawLine(thirdLineX, 0.0f, thirdLineX, firstRowLineBottom, paint)
                    val fourthLineX = thirdColumnLeft + halfStroke
                    canvas.drawLine(fourthLineX, 0.0f, fourthLineX, firstRowLineBottom, paint)
                    val secondRowLineTop = firstGapBottom + stroke
                    val secondRowLineBottom = secondGapTop - stroke
                    canvas.drawLine(firstLineX, secondRowLineTop, firstLineX, secondRowLineBottom, paint)
                    canvas.drawLine(secondLineX, secondRowLineTop, secondLineX, secondRowLineBottom, paint)
                    canvas.drawLine(thirdLineX, secondRowLineTop, thirdLineX, secondRowLineBottom, paint)
                    canvas.drawLine(fourthLineX, secondRowLineTop, fourthLineX, secondRowLineBottom, paint)
                    val thirdRowLineTop = thirdRowTop + stroke
                    val thirdRowLineBottom = cellHeight * 3.0f + doubleGap + stroke
                    canvas.drawLine(firstLineX, thirdRowLineTop, firstLineX, thirdRowLineBottom, paint)
                    canvas.drawLine(secondLineX, thirdRowLineTop, secondLineX, thirdRowLineBottom, paint)
                    canvas.drawLine(thirdLineX, thirdRowLineTop, thirdLineX, thirdRowLineBottom, paint)
                    canvas.drawLine(fourthLineX, thirdRowLineTop, fourthLineX, thirdRowLineBottom, paint)
                }
                // Called in both cases, so a view that is too small has any old overlay removed.
                view.setImageBitmap(bitmap)
            }
            // Hides the soft keyboard and clears focus from the size inputs
            21.toByte() -> {
                val activity = (payload as UiPrepareTask).activity
                // When nothing has focus, a new View created here is used and its window token is
                // passed to the input manager.
                val inputManager = activity.getSystemService("input_method") as InputMethodManager?
                val currentFocus = activity.currentFocus ?: View(activity)
                if (inputManager != null) {
                    inputManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                }
                activity.widthInput.clearFocus()
                activity.heightInput.clearFocus()
            }
            22.toByte() -> {
                val dispatchTask = payload as app.tasks.TaskRunnable
                (dispatchTask.third as MainActivity).resetAdState()
            }
            23.toByte() -> {
                val activity = (payload as ActivityRef).activity
                // Hands a UiActionTask with code 12 to runOnUiThread.
                activity.runOnUiThread(UiActionTask(activity, 12.toByte()))
            }
            24.toByte() -> {
                val searchAutoComplete = payload as SearchView.SearchAutoComplete
                if (searchAutoComplete.f) {
                    (searchAutoComplete.context.getSystemService("input_method") as InputMethodManager).showSoftInput(searchAutoComplete, 0)
                    searchAutoComplete.f = false
                }
            }
            // Loads the banner once the ad SDK is ready, retrying every two seconds
            25.toByte() -> {
                val activity = payload as SettingsActivity
                // When the SDK is not yet initialized, or no ad view exists, the branch goes on to
                // the retry below.
                if (AppLovinSdk.getInstance(activity).isInitialized) {
                    val maxAdView: MaxAdView? = activity.maxAdView
                    if (maxAdView != null) {
                        maxAdView.loadAd()
                        return
                    }
                }
                // Posts, 2000 ms later, a DispatchRunnable built with this runner and 28.
                activity.adContainer.postDelayed(DispatchRunnable(this, 28.toByte()), 2000L)
            }
            26.toByte() -> (payload as StaggeredGridLayoutManager).B0()
            27.toByte() -> {
                // The served Toolbar keeps its menu view private; showOverflowMenu does the same steps.
                (payload as Toolbar).showOverflowMenu()
            }
            28.toByte() -> {
                val worker = payload as Worker
                try {
                    // Any Throwable from doWork, errors included, goes to setException instead of
                    // leaving run.
                    val result = worker.doWork()
                    worker.e.set(result)
                } catch (throwable: Throwable) {
                    worker.e.setException(throwable)
                }
            }
            else -> {
                val registry = payload as ListenerRegistry
                synchronized(registry) {
                    // The listeners are copied under the registry lock; an empty set does nothing,
                    // a null first element throws NullPointerException, and any other first
                    // element throws ClassCastException.
                    val iterator = HashSet(registry.listeners).iterator()
                    if (iterator.hasNext()) {
                        if (iterator.next() == null) {
                            throw NullPointerException()
                        }
                        throw ClassCastException()
                    }
                }
            }
        }
    }
}
