/*
 * Bundles many unrelated interface implementations in one class, and the only state is the kind
 * byte fixed at construction, which decides what createWorker builds. Most media-related overrides
 * return fixed values, echo their input or throw UnsupportedOperationException. The working logic
 * sits in a few helpers: flipping a photo layer, mapping capability codes, running suspend
 * clean-ups and validating UTF-8. None of these depend on each other or on call order.
 */
package unnamed

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.view.MotionEvent
import com.google.android.gms.internal.ads.zzagr
import com.google.android.gms.internal.ads.zzahr
import com.google.android.gms.internal.ads.zzaia
import com.google.android.gms.internal.ads.zzaof
import com.google.android.gms.internal.ads.zzaoh
import com.google.android.gms.internal.ads.zzbvg
import com.google.android.gms.internal.ads.zzchc
import com.google.android.gms.internal.ads.zzgwr
import com.google.android.gms.internal.ads.zzv
import java.util.concurrent.Executors
import org.json.JSONObject
import photoeditor.sticker.StickerView

class MultiFacade : WorkerFactory, FrameSource, ArchiveSource, DurationProvider, Invokable, CaptureListener, ViewHandler, TimeSource, JsonConverter, TouchListener, zzgwr, zzagr, zzaof, zzchc, zzbvg {

    @JvmField
    val kind: Byte

    /**
     * Always uses kind 20, so createWorker on this instance takes the executor branch. The
     * context's applicationContext is read but not stored.
     */
    constructor(context: Context) {
        this.kind = 20
        context.applicationContext
    }

    constructor(kind: Byte) {
        this.kind = kind
    }

    override fun n(format: zzv?): Int = 1

    fun isCustomSequence(sequence: CharSequence) = sequence is SpannedSequence

    // Mirrors the current layer horizontally around its own centre.
    override fun onTouchDown(view: StickerView, event: MotionEvent?) {
        // With no current layer nothing changes and no redraw is requested.
        val layer = view.currentSticker
        if (layer != null) {
            // For a 200 by 100 layer the pivot becomes (100, 50). preScale applies before the
            // existing transform, so the pivot is in the layer's own coordinates.
            view.center.set(layer.getWidth() * 1.0f / 2f, layer.getHeight() * 1.0f / 2f)
            val matrix: Matrix = layer.matrix
            val center: PointF = view.center
            matrix.preScale(-1f, 1f, center.x, center.y)
            // The flag toggles on every call, so two flips restore both the matrix and the flag.
            layer.flipped = layer.flipped.not()
            view.invalidate()
        }
    }

    override fun createWorker(): Any {
        // Only kind 22 gives a TaskWorker. Every other kind, including 20, 25 and 28, gets a new
        // single-thread executor each call, and each one is passed to DimensionUtil.register.
        return when (kind) {
            22.toByte() -> TaskWorker()

            else -> Executors.newSingleThreadExecutor(WorkerThreadFactory(1.toByte())).also {
                DimensionUtil.register(it)
            }
        }
    }

    override fun o(format: zzv?): zzaoh {
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    override fun e(seekMap: zzahr?) {
        throw UnsupportedOperationException()
    }

    override fun zza_4() {
    }

    override fun createBuffer(size: Int, flag: Int): TrackSink = throw UnsupportedOperationException()

    override fun mapIndex(index: Int) = index

    override fun onTransform(event: StickerView?, flag: MotionEvent?) {
    }

    override fun onActivityResult(data: Any?) {
        // The cast only checks the type. A non-null value of another type throws
        // ClassCastException, and null passes.
        data as ActivityPayload?
    }

    override fun onTimestamp(timestamp: Long) {
    }

    /**
     * Returns the same object, and asJson below casts it back, so the two are inverses for
     * JSONObject values.
     */
    override fun convert(json: JSONObject?): Any? = json

    override fun asJson(o: Any?): JSONObject? = o as JSONObject?

    override fun h(parameter: zzv?) = false

    override fun onTouchUp(event: StickerView?, flag: MotionEvent?) {
    }

    override fun j() {
        throw UnsupportedOperationException()
    }


    /**
     * A non-Int argument fails the cast with ClassCastException. A code outside 0 to 13 hits the
     * null branch, so 5 gives CAPABILITY_CRONET_FALLBACK_PROVIDER and 42 gives UNRECOGNIZED.
     */
    override fun capabilityFor(o: Any) = when (o as Int) {
        0 -> WorkCapability.CAPABILITY_UNSPECIFIED
        1 -> WorkCapability.CAPABILITY_WORK_MANAGER
        2 -> WorkCapability.CAPABILITY_WORK_MANAGER_DATABASE_IMPL
        3 -> WorkCapability.CAPABILITY_ANDROIDX_STARTUP_PROVIDER
        4 -> WorkCapability.CAPABILITY_CRONET
        5 -> WorkCapability.CAPABILITY_CRONET_FALLBACK_PROVIDER
        6 -> WorkCapability.CAPABILITY_OKHTTP3
        7 -> WorkCapability.CAPABILITY_PLAY_SERVICES_BASE
        8 -> WorkCapability.CAPABILITY_OMID
        9 -> WorkCapability.CAPABILITY_INSTALL_REFERRER
        10 -> WorkCapability.CAPABILITY_APP_SET_ID
        11 -> WorkCapability.CAPABILITY_FIREBASE_INSTALLATIONS
        12 -> WorkCapability.CAPABILITY_BILLING_CLIENT
        13 -> WorkCapability.CAPABILITY_AD_QUALITY
        else -> null
    } ?: WorkCapability.UNRECOGNIZED


    /**
     * Never returns normally: the wrapper itself is thrown.
     */
    override fun fire(event: ThrowableWrapper): Any = throw event

    override fun createTimer(): SeekIndex {
        // Every call builds a new UnseekableIndex from the same fixed constant.
        return UnseekableIndex(-9223372036854775807L)
    }

    /**
     * Only flag 7 yields 6, and any other value, including 0 or negatives, yields 3.
     */
    fun resolveCount(flag: Int) = when (flag) {
        7 -> 6
        else -> 3
    }

    override fun zza_3(): Any? {
        // Nothing in this method uses version after reading it.
        val version = ProcessorConfig.version
        return try {
            // Returns the Class object when the nested builder class can be loaded. Otherwise the
            // exception is reported and the result is null.
            Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor\$Factory\$Builder")
        } catch (e: Exception) {
            ErrorReporter.report(e)
            null
        }
    }

    // Gathers clean-up actions during the update, then runs every one of them and
    // rethrows the first failure with any later ones attached as suppressed.
    suspend fun collectAll(steps: List<suspend () -> Unit>, updater: StateUpdater) {
        val cleanups = ArrayList<suspend () -> Unit>()
        // The lambda returns current unchanged, so the update only serves as the point where the
        // steps are gathered.
        updater.update { current ->
            cleanups.addAll(steps)
            current
        }
        var failure: Throwable? = null
        // Every clean-up runs even after one fails. If the second and fourth throw, the second's
        // exception is rethrown with the fourth attached as suppressed.
        for (cleanup in cleanups) {
            try {
                cleanup()
            } catch (e: Throwable) {
                val previous = failure
                if (previous == null) {
                    failure = e
                } else {
                    previous.addSuppressed(e)
                }
            }
        }
        failure?.let { throw it }
    }

    // Returns whether target[position, limit) is well-formed UTF-8.
    fun isValidUtf8(
        target: ByteArray,
        position: Int,
        limit: Int,
    ): Boolean {
        var i: Int = position
        while (i < limit) {
            // A non-negative byte is a single-byte character and advances by one.
            if (target[i] >= 0) {
                i++
            } else {
                // Once a multi-byte sequence is seen, this inner loop finishes the rest of the
                // range and the outer loop never resumes.
                while (i < limit) {
                    var c: Int
                    val i1 = i + 1
                    c = target[i].toInt()
                    if (c < 0) {
                        // Lead bytes below -32 start two-byte sequences, and -62 is the lowest
                        // accepted one. The next byte must be a continuation byte, at most -65 as
                        // a signed value.
                        if (c < -32) {
                            if (i1 >= limit) {
                                return false
                            }
                            if (c >= -62) {
                                if (target[i1] <= -65) {
                                    i = i1 + 1
                                    continue
                                }
                            }
                        } else if (c < -16) {
                            // When the range ends before a full three-byte sequence,
                            // Utf8Utils.tailState judges the truncated tail, and only a result of
                            // 0 counts as valid.
                            if (i1 >= limit.minus(1)) {
                                return Utf8Utils.tailState(target, i1, limit) == 0
                            }
                            val i2 = i1 + 1
                            val b2 = target[i1]
                            // For three-byte sequences the second byte's allowed range narrows
                            // after leads -32 and -19. This rejects overlong encodings and
                            // surrogate code points.
                            if (b2 <= -65 && (c != -32 || b2 >= -96) && (c != -19 || b2 < -96)) {
                                if (target[i2] <= -65) {
                                    i = i2 + 1
                                    continue
                                }
                            }
                        } else {
                            if (i1 >= limit.minus(2)) {
                                return Utf8Utils.tailState(target, i1, limit) == 0
                            }
                            val b3 = target[i1]
                            if (b3 <= -65) {
                                val i3 = i1 + 1
                                // Packs the lead byte and the second byte into one int, so a
                                // single shift test rejects lead and second-byte combinations
                                // outside the accepted four-byte range.
                                val flags =
                                    (c shl 28) + (b3 + 112)
                                if (flags shr 30 == 0) {
                                    val b4 = target[i3]
                                    if (b4 <= -65) {
                                        val aByte = target[i3 + 1]
                                        if (aByte <= -65) {
                                            i = i3 + 2
                                            continue
                                        }
                                    }
                                }
                            }
                        }
                        return false
                    }
                    i = i1
                }
                return true
            }
        }
        return true
    }

    override fun b(
        size: Int,
        capacity: Int,
    ): zzaia = throw UnsupportedOperationException()

    override fun attach(seekIndex: SeekIndex?) {
        throw UnsupportedOperationException()
    }

    override fun release() {
        throw UnsupportedOperationException()
    }

    /**
     * Always reports -1 whatever spec is given, including null.
     */
    override fun durationOf(spec: SourceSpec?): Long = -1L

    companion object {
        /**
         * Shared instances whose kind, 25 or 28, sends createWorker down the executor branch.
         */
        @JvmField
        val VARIANT_25 = MultiFacade(25)

        @JvmField
        val VARIANT_28 = MultiFacade(28)
    }
}
