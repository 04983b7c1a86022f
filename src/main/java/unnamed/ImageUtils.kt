/*
 * Collects static helpers in the companion of an abstract typeface-factory base, covering bitmap
 * processing, Android navigation and intent building, a compact chained hash table, flow
 * collection, string formatting and one layout-solver step. For bitmaps, resizeBitmap and
 * scaleDownBitmap try the GL scaler first. If it throws or gives null, they use
 * scaleBitmapFallback, which steps down through createBlankBitmap; intermediates are recycled but
 * the caller's source never is, and several failure paths call startThread. createTable, tableGet,
 * tableSet and removeEntry share one table whose slot width depends on bucket count. appContext
 * must be assigned before getAvailableMemoryGb runs.
 */
package unnamed

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.LifecycleCoroutineScopeImpl

import com.allario.photoeditor.util.BitmapScalerGL
import com.allario.photoeditor.util.SharpnessProcessingGL

import java.io.PrintWriter
import java.io.StringWriter
import java.util.Objects
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.coroutines.coroutineContext
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Subclasses supply the font-loading factories; every helper below lives in the companion and
 * needs no instance.
 */
abstract class ImageUtils {

    constructor()

    constructor(i: Int)

    /**
     * The base version throws IllegalStateException on every call, so this path works only through
     * a subclass that overrides it; the message ties that override to API 29 and above.
     */
    open fun createFromFontInfoWithFallback(context: Context, fonts: List<*>, style: Int): Typeface? {
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    /**
     * Each concrete subclass decides how a family entry, a font list or a resource file becomes a
     * Typeface, and may return null.
     */
    abstract fun createFromFamilyEntry(
        context: Context,
        entry: FontFamilyEntry,
        resources: Resources,
        style: Int
    ): Typeface?

    abstract fun createFromFontInfo(context: Context, fonts: Array<FontInfo>, style: Int): Typeface?

    abstract fun createFromResourcesFile(
        context: Context,
        resources: Resources,
        id: Int,
        path: String
    ): Typeface?

    companion object {

        // Process-wide SharedComponent cached by getInstance under the class lock; as a public
        // @JvmField, other code can also replace or clear it.
        @JvmField
        var instance: SharedComponent? = null

        // Must be assigned before getAvailableMemoryGb is called; reading it earlier throws
        // UninitializedPropertyAccessException. It is separate from AppProperties.appContext,
        // which getPreferenceString reads.
        lateinit var appContext: Context

        // Plain static field for Java callers; being a Short, any value must stay within
        // -32768..32767.
        @JvmField
        var sizeLimit: Short = 8000

        @JvmField
        val stateHolder = StateHolder(0.toByte())

        // Three shared boolean slots, all false at start; as a @JvmField array its contents can be
        // changed by any caller.
        @JvmField
        val flags = BooleanArray(3)

        // Watermark text, XOR encoded with OPT_KEY
        @JvmField
        val OPT_TEMPLATE = byteArrayOf(
            66, 113, 102, 107, 114, 102, 115, 110, 104, 105, 39, 74, 104, 99, 98
        )
        // XOR key applied to every OPT_TEMPLATE byte when addWatermark rebuilds the watermark
        // characters.
        private const val OPT_KEY = 0x07

        /**
         * Collects [flow] and returns the value stored by the collector, or null if there is none.
         */
        @JvmStatic
        suspend fun firstOrNull(flow: BaseFlow): Any? {
            // ValueRef is the out-slot the collector writes into; whatever it holds once
            // collection ends is returned.
            val result = ValueRef()
            val collector = FlowValueCollector(result, 1.toByte())
            // A FlowAbortedException whose owner is this collector counts as a normal early stop;
            // one raised by any other collector is rethrown unchanged.
            try {
                flow.collect(collector)
            } catch (e: FlowAbortedException) {
                if (e.owner !== collector) throw e
                // After such an early stop, the coroutine context is checked through
                // JobChecks.ensureActive before the value is returned.
                JobChecks.ensureActive(coroutineContext)
            }
            return result.value
        }

        /**
         * Returns the lifecycle-bound coroutine scope of [owner], creating and registering it on first use.
         */
        @JvmStatic
        fun getLifecycleScope(owner: LifecycleHost): LifecycleCoroutineScopeImpl {
            val lifecycle = owner.lifecycle
            val scopeRef = lifecycle.scopeRef
            // Lock-free lazy init: the scope lives in the lifecycle's scopeRef, and each outer
            // pass re-reads it so a scope installed by another thread is returned instead of a
            // second one.
            while (true) {
                val existing = scopeRef.get() as LifecycleCoroutineScopeImpl?
                if (existing != null) {
                    return existing
                }
                // Built fresh on each pass; if the compareAndSet below loses, this scope is
                // dropped without ever being registered.
                val context = ContextOps.plus(JobFactory.supervisorJob(), MainDispatcherLoader.dispatcher.immediate)
                val newScope = LifecycleCoroutineScopeImpl(lifecycle, context)
                do {
                    // Only the thread whose compareAndSet wins launches the registration task, so
                    // each installed scope is registered once. The inner loop retries only while
                    // the slot is still empty; once another thread fills it, the outer loop reads
                    // and returns that scope.
                    if (scopeRef.compareAndSet(null, newScope)) {
                        CoroutineSupport.launch(
                            newScope,
                            MainDispatcherLoader.dispatcher.immediate,
                            ScopeRegistrationTask(newScope, null, 12.toByte()),
                            2
                        )
                        return newScope
                    }
                } while (scopeRef.get() == null)
            }
        }

        // Reads a Parcelable of an expected class from bundle, returning null when the key is
        // missing or the stored value is of another class.
        @JvmStatic
        fun getParcelableCompat(bundle: Bundle, key: String?, clazz: Class<*>): Any? {
            // On SDK 34 and above the typed lookup goes to BundleApi34; below it the deprecated
            // untyped getter is used and the class is checked here with isInstance.
            if (Build.VERSION.SDK_INT >= 34) {
                return BundleApi34.getParcelable(bundle, key, clazz)
            }
            @Suppress("DEPRECATION")
            val parcelable = bundle.getParcelable<Parcelable>(key)
            if (clazz.isInstance(parcelable)) {
                return parcelable
            }
            return null
        }

        // Resolves the Up-navigation intent for activity: the activity's own parentActivityIntent
        // wins, otherwise the parent declared in the manifest is used.
        @JvmStatic
        fun getParentActivityIntent(activity: AppActivity): Intent? {
            val parentActivityIntent = activity.parentActivityIntent
            if (parentActivityIntent != null) {
                return parentActivityIntent
            }
            val parentName: String?
            try {
                // NameNotFoundException here means the activity's own component is unknown to the
                // package manager; it is rethrown as IllegalArgumentException rather than returned
                // as null.
                parentName = getParentActivityName(activity, activity.componentName)
            } catch (e: PackageManager.NameNotFoundException) {
                throw IllegalArgumentException(e)
            }
            if (parentName == null) {
                return null
            }
            // The parent name is resolved inside the activity's own package.
            val target = ComponentName(activity, parentName)
            try {
                // A parent with no parent of its own is the root, so Intent.makeMainActivity
                // builds a main launcher intent for it; otherwise a plain component intent is
                // enough. A parent class missing from the package is logged and yields null.
                if (getParentActivityName(activity, target) == null) {
                    return Intent.makeMainActivity(target)
                }
                return Intent().setComponent(target)
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '$parentName' in manifest")
                return null
            }
        }

        // Same resolution as getParentActivityIntent but for any component, using that component's
        // package and letting NameNotFoundException reach the caller.
        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun getParentIntentForComponent(activity: AppActivity, name: ComponentName): Intent? {
            val parentName = getParentActivityName(activity, name) ?: return null
            val target = ComponentName(name.packageName, parentName)
            if (getParentActivityName(activity, target) == null) {
                return Intent.makeMainActivity(target)
            }
            return Intent().setComponent(target)
        }

        // Reads the parent activity name from the manifest entry: the parentActivityName attribute
        // first, then the support-library meta-data key.
        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun getParentActivityName(context: Context, name: ComponentName): String? {
            // The lookup flags differ by SDK level; getActivityInfo throws NameNotFoundException
            // for an unknown component.
            val activityInfo = context.packageManager
                .getActivityInfo(name, if (Build.VERSION.SDK_INT >= 29) 269222528 else 787072)
            val parentActivityName = activityInfo.parentActivityName
            if (parentActivityName != null) {
                return parentActivityName
            }
            val metaData = activityInfo.metaData ?: return null
            val parent = metaData.getString("android.support.PARENT_ACTIVITY") ?: return null
            // A leading dot means the name is relative to the package
            if (parent[0] == '.') {
                // Example: package p.app with meta-data ".Main" gives "p.app.Main"; a name without
                // the leading dot is returned as written.
                return context.packageName + parent
            }
            return parent
        }

        /**
         * Returns the first 15 lines of the trimmed stack trace of [e], or "" if that fails.
         */
        @JvmStatic
        fun getStackTraceText(e: Throwable): String {
            // Any Throwable raised while printing, trimming or closing the writers is swallowed
            // and turns into the empty string.
            return try {
                StringWriter().use { writer ->
                    PrintWriter(writer).use { printer ->
                        e.printStackTrace(printer)
                        // The whole trace is trimmed first, then split into lines, cut to at most
                        // 15 and joined with newlines.
                        val trimmed = TextFunctions.trimText(writer.toString()).toString()
                        SequenceFunctions.joinToText(
                            SequenceFunctions.take(LineSequence(trimmed, 4.toByte()), 15),
                            "\n"
                        )
                    }
                }
            } catch (t: Throwable) {
                ""
            }
        }

        // Returns the string stored under key in the private preferences file fileName (mode 0),
        // or null when the key is absent or its value is not a string.
        @JvmStatic
        fun getPreferenceString(fileName: String, key: String): String? {
            val sharedPreferences = AppProperties.appContext.getSharedPreferences(fileName, 0)
            // The contains check makes a missing key return null instead of getString's ""
            // default.
            if (sharedPreferences != null && sharedPreferences.contains(key)) {
                try {
                    // getString throws ClassCastException when the key holds a non-string value
                    // such as an int.
                    return sharedPreferences.getString(key, "")
                } catch (e: ClassCastException) {
                    val message = StringConcat.builderOf("Unity Ads failed to cast ", key, ": ")
                        .append(e.message).toString()
                    // The logged text is never empty: an empty message would be swapped for a
                    // fixed placeholder.
                    val logMessage = if (message.isEmpty()) {
                        "DO NOT USE EMPTY MESSAGES, use DeviceLog.entered() instead"
                    } else {
                        message
                    }
                    DeviceLogger.log(LogLevel.WARNING, logMessage)
                    return null
                }
            }
            return null
        }

        @JvmStatic
        fun isEnabled(owner: SettingsOwner): Boolean {
            // Reads the enabled setting through the owner's settings values and casts it; a
            // non-Boolean value throws ClassCastException.
            return owner.getSettings().values.enabled.read() as Boolean
        }

        /**
         * Replaces each "%s" in [template] with the next argument; leftover arguments are appended in brackets.
         */
        @JvmStatic
        fun lenientFormat(template: String, vararg args: Any?): String {
            // Capacity guess is the template length plus 16 characters per argument (shl 4), which
            // avoids regrowth for short arguments.
            val builder = StringBuilder(template.length + (args.size shl 4))
            var i = 0
            var start = 0
            // Each pass consumes one argument and one "%s"; the loop stops early once no
            // placeholder remains after start.
            while (i < args.size) {
                val index = template.indexOf("%s", start)
                if (index == -1) {
                    break
                }
                builder.append(template, start, index)
                builder.append(lenientToString(args[i]))
                // Moving start 2 characters past index steps over the "%s" just replaced.
                start = index + 2
                i++
            }
            // The tail after the last substituted placeholder is copied as is, including any "%s"
            // left without an argument.
            builder.append(template, start, template.length)
            // Example: template "a %s b" with arguments 1 and 2 gives "a 1 b [2]"; with no
            // arguments the template comes back unchanged.
            if (i < args.size) {
                var separator = " ["
                while (i < args.size) {
                    builder.append(separator)
                    builder.append(lenientToString(args[i]))
                    i++
                    separator = ", "
                }
                builder.append(']')
            }
            return builder.toString()
        }

        @JvmStatic
        fun lenientToString(o: Any?): String {
            if (o == null) {
                return "null"
            }
            try {
                return o.toString()
            } catch (e: Exception) {
                // The Class@hexIdentityHash form is built without calling any of the object's own
                // methods.
                val objectName = StringBuilder(o.javaClass.name).append('@')
                    .append(Integer.toHexString(System.identityHashCode(o))).toString()
                Logger.getLogger("com.google.common.base.Strings")
                    .log(Level.WARNING, "Exception during lenientFormat for " + objectName, e)
                // Example result: "<com.x.Foo@1a2b threw java.lang.IllegalStateException>".
                return StringConcat.builderOf("<", objectName, " threw ")
                    .append(e.javaClass.name).append(">").toString()
            }
        }

        /**
         * Collects [flow] and returns its only value; throws if it emitted nothing.
         */
        @JvmStatic
        suspend fun singleValue(flow: DataFlow): Any? {
            // NO_VALUE is a sentinel compared by identity, which tells an empty flow apart from
            // one that emitted null.
            val marker = CoroutineSupport.NO_VALUE
            val result = ValueRef()
            result.value = marker
            val collector = FlowValueCollector(result, 2.toByte())
            // Unlike firstValue, no FlowAbortedException is caught here, so any abort raised
            // during collection reaches the caller.
            flow.collect(collector)
            val value = result.value
            if (value === marker) {
                throw NoSuchElementException("Flow is empty")
            }
            return value
        }

        // Builds a VIEW intent for the Play Store details page of appId, aimed at the store app's
        // package.
        @JvmStatic
        fun playStoreDetailsIntent(appId: String?, referrer: String?, extras: HashMap<*, *>?): Intent {
            val builder = Uri.Builder().scheme("https").authority("play.google.com").path("store/apps/details")
                .appendQueryParameter("id", appId).appendQueryParameter("referrer", referrer)
            // Extras become extra query parameters; keys id and referrer are skipped so they are
            // not duplicated. Each key must be a String and each value a String or null, or the
            // casts throw ClassCastException.
            if (extras != null) {
                for (entry in extras.entries) {
                    val key = entry.key as String
                    if (key != "id" && key != "referrer") {
                        builder.appendQueryParameter(key, entry.value as String?)
                    }
                }
            }
            val uri = builder.build()
            val intent = Intent("android.intent.action.VIEW", uri)
            // Setting the package limits resolution to the store app, so no browser or other
            // handler is offered.
            intent.setPackage("com.android.vending")
            return intent
        }

        /**
         * Creates a hash table sized for [buckets]: the smallest element type that can hold the indices.
         */
        @JvmStatic
        fun createTable(buckets: Int): Any? {
            // Accepts only powers of two from 2 to 2^30; for positive n, highestOneBit(n) equals n
            // exactly when n is a power of two.
            if (buckets >= 2 && buckets <= 1073741824 && Integer.highestOneBit(buckets) == buckets) {
                // Slot type follows bucket count: up to 256 gives bytes, up to 65536 shorts, else
                // ints, and tableGet reads them unsigned. Example: 512 gives a ShortArray, while
                // 300 is rejected.
                if (buckets <= 256) {
                    return ByteArray(buckets)
                }
                if (buckets <= 65536) {
                    return ShortArray(buckets)
                }
                return IntArray(buckets)
            }
            // The builder is sized from the digits of buckets plus the fixed message. The failure
            // is reported through Errors.illegalArgument, and null is returned only if that call
            // returns.
            val length = buckets.toString().length
            Errors.illegalArgument(
                Texts.appendPrefixedNumber(
                    buckets,
                    "must be power of 2 between 2^1 and 2^30: ",
                    StringBuilder(length + 41)
                )
            )
            return null
        }

        /**
         * Merges the styles named by [styleIds] into [style], or into a new style if [style] is null.
         */
        @JvmStatic
        fun resolveStyle(style: TextStyle?, styleIds: Array<String>?, globalStyles: Map<String, TextStyle>): TextStyle? {
            // Null style with null ids gives null. With one id the map's own entry is returned,
            // not a copy, and an unknown id gives null. With several ids a fresh TextStyle
            // inherits each in turn. A non-null style inherits the listed styles in place and is
            // returned. An empty ids array leaves style as it was.
            var i = 0
            if (style == null) {
                if (styleIds == null) {
                    return null
                }
                val length = styleIds.size
                if (length == 1) {
                    return globalStyles[styleIds[0]]
                }
                if (length > 1) {
                    val chained = TextStyle()
                    while (i < length) {
                        // Ids are applied in array order, so TextStyle.inherit decides which of
                        // two overlapping styles prevails.
                        chained.inherit(globalStyles[styleIds[i]])
                        i++
                    }
                    return chained
                }
            } else if (styleIds != null) {
                if (styleIds.size == 1) {
                    style.inherit(globalStyles[styleIds[0]])
                    return style
                }
                val length = styleIds.size
                if (length > 1) {
                    while (i < length) {
                        style.inherit(globalStyles[styleIds[i]])
                        i++
                    }
                }
            }
            return style
        }

        /**
         * Reads slot [index] of a table created by [createTable] as an unsigned value.
         */
        @JvmStatic
        fun tableGet(index: Int, table: Any): Int {
            // Masks undo sign extension: a byte slot holding -1 reads as 255 and a short slot
            // holding -1 reads as 65535.
            if (table is ByteArray) {
                return table[index].toInt() and 0xff
            }
            if (table is ShortArray) {
                return table[index].toInt() and 0xffff
            }
            // Any table that is neither a byte nor a short array must be an IntArray, or the cast
            // throws.
            return (table as IntArray)[index]
        }

        // Builds the Play Store overlay VIEW intent from playStoreOverlayUri, with the same store
        // package plus extras marking the overlay, the caller id and a fixed caller source.
        @JvmStatic
        fun playStoreOverlayIntent(
            appId: String?,
            referrer: String?,
            callerId: String?,
            extras: HashMap<*, *>
        ): Intent {
            val intent = Intent("android.intent.action.VIEW", playStoreOverlayUri(appId, referrer, extras))
            intent.setPackage("com.android.vending")
            intent.putExtra("overlay", true)
            intent.putExtra("callerId", callerId)
            intent.putExtra("hsdp_caller_source", "hpoa")
            return intent
        }

        // Same query building as playStoreDetailsIntent but on path d and with non-null extras; id
        // and referrer inside extras are skipped.
        @JvmStatic
        fun playStoreOverlayUri(appId: String?, referrer: String?, extras: HashMap<*, *>): Uri {
            val builder = Uri.Builder().scheme("https").authority("play.google.com").path("d")
                .appendQueryParameter("id", appId).appendQueryParameter("referrer", referrer)
            for (entry in extras.entries) {
                val key = entry.key as String
                if (key != "id" && key != "referrer") {
                    builder.appendQueryParameter(key, entry.value as String?)
                }
            }
            return builder.build()
        }

        /**
         * Writes [value] into slot [index] of a table created by [createTable].
         */
        @JvmStatic
        fun tableSet(index: Int, value: Int, table: Any) {
            // Values are narrowed without checks, and tableGet masks them back: 200 stored in a
            // byte slot becomes -56 and reads as 200 again. Values above the slot's unsigned range
            // lose their high bits.
            if (table is ByteArray) {
                table[index] = value.toByte()
                return
            }
            if (table is ShortArray) {
                table[index] = value.toShort()
                return
            }
            (table as IntArray)[index] = value
        }

        /**
         * Unlinks the entry matching [key] (and [value] when [values] is given) from its bucket chain.
         * Returns the removed entry's index, or -1 if none matched.
         */
        @JvmStatic
        fun removeEntry(
            key: Any?,
            value: Any?,
            mask: Int,
            table: Any,
            entries: IntArray,
            keys: Array<Any?>,
            values: Array<Any?>?
        ): Int {
            // Layout used here: a bucket slot holds a 1-based entry index, with 0 meaning empty.
            // entries[i] packs the hash bits above mask with the 1-based next index in the bits
            // under mask, and 0 ends the chain.
            val hash = HashHelper.smear(key)
            // Example: mask 7 and smeared hash 0x2D select bucket 5 with upper bits 0x28.
            val bucket = hash and mask
            var next = tableGet(bucket, table)
            if (next != 0) {
                // Upper hash bits are compared first, which rejects most non-matching entries
                // before any equals call.
                val upperMask = mask.inv()
                val upperHash = hash and upperMask
                var previous = -1
                while (true) {
                    // Stored links are 1-based, so subtracting one gives the array index.
                    val current = next - 1
                    val entry = entries[current]
                    next = entry and mask
                    // With values null only the key must match; otherwise key and value must both
                    // match.
                    if ((entry and upperMask) == upperHash && Objects.equals(key, keys[current]) &&
                        (values == null || Objects.equals(value, values[current]))
                    ) {
                        // Removing the chain head points the bucket slot at its successor.
                        // Removing a later entry rewrites only the predecessor's link bits and
                        // keeps its upper hash bits.
                        if (previous == -1) {
                            tableSet(bucket, next, table)
                            return current
                        }
                        entries[previous] = (entries[previous] and upperMask) or (next and mask)
                        return current
                    }
                    // Reaching link 0 without a match ends the search with -1. The matched entry's
                    // arrays are not cleared, only unlinked.
                    if (next == 0) {
                        return -1
                    }
                    previous = current
                }
            }
            return -1
        }

        @JvmStatic
        fun dpToPx(dp: Float, context: Context): Int {
            // Math.round on a float: 10 dp at density 2.75 is 27.5 and rounds to 28 px.
            return Math.round(dp * context.resources.displayMetrics.density)
        }

        @JvmStatic
        fun colorWithAlpha(color: Int, alpha: Float): Int {
            // Alpha is clamped to 0..1 and scaled to 0..255: 0.5 gives 127.5, rounded to 128, and
            // 1.5 clamps to 255.
            return ColorMath.withAlpha(color, Math.round(Math.max(0.0f, Math.min(1.0f, alpha)) * 255.0f))
        }

        /**
         * Returns a copy of [source] with a diagonal, repeated text watermark drawn in stroke + fill.
         * Does NOT recycle source. Returns null if source is null or cannot be copied.
         */
        @JvmStatic
        fun addWatermark(source: Bitmap?): Bitmap? {
            if (source == null) return null

            val ARGB = Bitmap.Config.ARGB_8888
            val width = source.width
            val height = source.height

            // A mutable ARGB_8888 copy receives the watermark, so source is left as it was; if the
            // copy is null, null is returned.
            val copy = source.copy(ARGB, true)
            if (copy == null) return null
            copy.density = source.density

            // The pattern goes on a separate transparent layer so it can be blended once at a
            // fixed alpha instead of per text draw.
            val overlay = Bitmap.createBitmap(width, height, ARGB)
            overlay.density = copy.density

            val canvas = Canvas(overlay)

            // Each character is one template byte XORed with OPT_KEY; the appended separator
            // spaces the repeats.
            val text = CharArray(OPT_TEMPLATE.size) { i ->
                (OPT_TEMPLATE[i].toInt() xor OPT_KEY).toChar()
            }
            val dirText = String(text) + " - "

            // Text size follows the diagonal at 4% of it, at least 18 px. Example: 1000x750 has
            // diagonal 1250, so size 50 and stroke width 3.
            val diagonal = hypot(width.toDouble(), height.toDouble()).toFloat()
            val baseSize = max(18f, diagonal * 0.04f)

            val basePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                typeface = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD)
                textSize = baseSize
                textAlign = Paint.Align.LEFT
                isSubpixelText = true
            }

            val strokePaint = Paint(basePaint).apply {
                style = Paint.Style.STROKE
                strokeWidth = baseSize * 0.06f
                color = -13487566
            }

            val fillPaint = Paint(basePaint).apply {
                style = Paint.Style.FILL
                color = Color.WHITE
            }

            val bounds = Rect()
            fillPaint.getTextBounds(dirText, 0, dirText.length, bounds)

            val textWidth = fillPaint.measureText(dirText)
            val fm = fillPaint.fontMetrics
            // Offset from baseline to the middle of the glyph box, so text is centred vertically
            // on each row line.
            val verticalCenter = -(fm.descent + fm.ascent) / 2f
            val lineHeight = fm.descent - fm.ascent

            // Columns step by one text width and rows are 1.8 line heights apart.
            val hGap = textWidth
            val vGap = lineHeight * 1.8f

            canvas.save()
            // Rotation turns about the image centre, so the grid below is laid out around the
            // origin in rotated coordinates.
            canvas.translate(width / 2f, height / 2f)
            canvas.rotate(-30f)

            // Rows span about the diagonal divided by the row spacing on each side, plus two, and
            // columns run from -diagonal to diagonal, so the tilted grid still covers every
            // corner. Example: diagonal 1250 and spacing 100 give rows -14..14.
            val xSpread = (diagonal / vGap).toInt() + 2
            for (yStep in -xSpread..xSpread) {
                val yPos = yStep * vGap
                // Odd rows shift by half a step, giving a staggered pattern.
                val xOff = if (yStep % 2 == 0) 0f else hGap / 2f
                var x = -diagonal
                while (x <= diagonal) {
                    val px = x + xOff - textWidth / 2f
                    val py = yPos + verticalCenter
                    // Stroke first and fill second, so the fill sits on top and the stroke shows
                    // as an outline.
                    canvas.drawText(dirText, px, py, strokePaint)
                    canvas.drawText(dirText, px, py, fillPaint)
                    x += hGap
                }
            }
            canvas.restore()

            val finalCanvas = Canvas(copy)
            // The layer is composited at alpha 140 of 255, about 55% opacity.
            val blendPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                alpha = 140
            }
            finalCanvas.drawBitmap(overlay, 0f, 0f, blendPaint)

            // Only the temporary layer is recycled; the returned copy belongs to the caller.
            overlay.recycle()

            return copy
        }

        /**
         * Draws [source] scaled into a new ARGB_8888 bitmap of the target size with bitmap filtering.
         * Caller owns source — never recycled here.
         */
        @JvmStatic
        fun createBlankBitmap(source: Bitmap?, targetWidth: Int, targetHeight: Int): Bitmap? {
            if (source == null) return null

            // The result is source scaled to the target size: source's full rect maps onto the
            // whole target rect, so aspect ratio is not kept.
            val result = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
            result.density = source.density
            // Forces an alpha channel even when source has none.
            result.setHasAlpha(true)

            Canvas(result).drawBitmap(
                source,
                Rect(0, 0, source.width, source.height),
                RectF(0F, 0F, targetWidth.toFloat(), targetHeight.toFloat()),
                Paint(Paint.FILTER_BITMAP_FLAG)
            )
            return result
        }

        /**
         * Draws overlay items onto a copy of the bitmap, mapping them from the view's fit dimensions
         * to bitmap coordinates.
         */
        @JvmStatic
        fun drawOverlays(
            source: Bitmap?,
            fitWidth: Int,
            fitHeight: Int,
            overlayItems: ArrayList<*>
        ): Bitmap? {
            if (source == null) return null
            // With no items, or with non-positive fit dimensions below, source itself is returned,
            // not a copy, so callers must check identity before recycling.
            if (overlayItems.isEmpty()) return source

            val bmpW = source.width
            val bmpH = source.height
            if (fitWidth <= 0 || fitHeight <= 0) return source

            // Rect the bitmap occupies when fitted (centered, aspect preserved) into the view
            val bmpRatio = bmpW.toFloat() / bmpH
            val viewRatio = fitWidth.toFloat() / fitHeight
            val fitRect = RectF()
            // A wider bitmap fills the full width with bars above and below; a taller one fills
            // the full height with side bars. Example: 4000x3000 in a 1080x1920 view gives height
            // 810, top 555 and fit rect 0,555,1080,1365.
            if (bmpRatio > viewRatio) {
                val h = fitWidth / bmpRatio
                val top = (fitHeight - h) * 0.5f
                fitRect.set(0f, top, fitWidth.toFloat(), top + h)
            } else {
                val w = fitHeight * bmpRatio
                val left = (fitWidth - w) * 0.5f
                fitRect.set(left, 0f, left + w, fitHeight.toFloat())
            }

            // Matrix: subtract fit offset then scale from fit dimensions to bitmap dimensions
            val matrix = Matrix()
            matrix.setTranslate(-fitRect.left, -fitRect.top)
            // The scale maps the fit rect's size back to the bitmap's. In the example both factors
            // are 4000/1080, about 3.70, so a view point at 540,960 lands at 2000,1500.
            matrix.postScale(bmpW / fitRect.width(), bmpH / fitRect.height())

            val result = Bitmap.createBitmap(bmpW, bmpH, Bitmap.Config.ARGB_8888)
            result.density = source.density
            val canvas = Canvas(result)
            // The draw filter turns on anti-aliasing, bitmap filtering and dithering for every
            // paint used on this canvas.
            canvas.drawFilter =
                PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
            canvas.drawBitmap(source, 0f, 0f, null)

            for (item in overlayItems) {
                // Null items are skipped; an element that is not an OverlayItem throws
                // ClassCastException.
                val drawable = item as OverlayItem? ?: continue
                // Each item gets its own save, concat and restore, so one item's transforms cannot
                // leak into the next.
                canvas.save()
                canvas.concat(matrix)
                drawable.draw(canvas)
                canvas.restore()
            }

            return result
        }

        /**
         * Downscales bitmap to fit in bounds and, if [sharpen] is set, sharpens the result.
         * On failure while sharpening, returns the unsharpened scaled bitmap — never touches source bitmap.
         */
        @JvmStatic
        fun scaleDownBitmap(
            source: Bitmap?,
            maxDimension: Int,
            sharpen: Boolean
        ): Bitmap? {
            if (source == null) return null

            val srcDensity = source.density
            // Already within bounds: a mutable copy is returned instead of source. HARDWARE or
            // unknown configs are replaced by ARGB_8888, since a hardware bitmap cannot be
            // mutable.
            if (source.width <= maxDimension && source.height <= maxDimension) {
                val copy = source.copy(getBitmapConfig(source)?.takeIf { it != Bitmap.Config.HARDWARE } ?: Bitmap.Config.ARGB_8888, true)
                copy.density = source.density
                return copy
            }

            val newW: Int
            val newH: Int
            // The longer side becomes maxDimension and the other keeps the ratio by integer
            // division. Example: 4000x3000 with max 2000 gives 2000x1500; square images take the
            // else branch.
            if (source.width > source.height) {
                newW = maxDimension
                newH = maxDimension * source.height / source.width
            } else {
                newH = maxDimension
                newW = maxDimension * source.width / source.height
            }

            // GL scaling comes first; a throw is treated like a null result, and the CPU step-down
            // fallback runs.
            var scaled: Bitmap? = try {
                BitmapScalerGL.resizeBitmapHigherQualityGL(source, newW, newH)
            } catch (t: Throwable) {
                null
            }
            if (scaled == null) {
                scaled = scaleBitmapFallback(source, newW, newH)
            }
            if (scaled != null) {
                scaled.density = srcDensity
            }
            // Without sharpening, the scaled bitmap is returned directly, and it may be null.
            if (!sharpen) return scaled

            // Crash-safe sharpening — any crash leaves `scaled` untouched
            try {
                if (scaled != null) {
                    // Skip sharpening large bitmaps on devices with less than 2 GB RAM
                    val ram = getAvailableMemoryGb()
                    // Under 2 GB of total RAM, sides above 5000 px skip sharpening.
                    // getAvailableMemoryGb needs appContext; if it is unset, the throw is caught
                    // by the outer handler.
                    if (ram < 2.0f && (scaled.width > 5000 || scaled.height > 5000)) {
                        return scaled
                    }

                    val w = scaled.width
                    val h = scaled.height
                    // Bitmaps under 10 px on either side are returned unsharpened.
                    if (w < 10 || h < 10) return scaled

                    val savedDensity = scaled.density
                    var result: Bitmap?
                    try {
                        val maxDim = max(w, h)
                        val sigma: Float
                        val alpha: Float
                        // Strength grows with the longer side. Up to 300 px sigma is 0.2; 300..600
                        // rises linearly from 0.2 to 1.0 (450 gives 0.6); 600..8000 rises from 1.0
                        // to 1.5 with alpha 1.3 (4300 gives 1.25); above 8000 sigma and alpha are
                        // both 1.5.
                        if (maxDim > 300) {
                            if (maxDim > 600) {
                                sigma = when {
                                    maxDim > 8000 -> 1.5f
                                    maxDim <= 600 -> 1.0f
                                    maxDim >= 8000 -> 1.5f
                                    else -> 1.0f + ((maxDim - 600).toFloat() / 7400f) * 0.5f
                                }
                                alpha = if (maxDim <= 8000) 1.3f else 1.5f
                            } else {
                                // 300–600 px: sigma grows linearly from 0.2 to 1.0
                                sigma = 0.2f + ((maxDim - 300).toFloat() / 300f) * 0.8f
                                alpha = 1.0f
                            }
                        } else {
                            sigma = 0.2f
                            alpha = 1.0f
                        }
                        // A null or throwing sharpen keeps scaled as the result, so sharpening
                        // never loses the scaled image.
                        result = SharpnessProcessingGL.sharpen(scaled, sigma, alpha)
                        if (result != null) {
                            result.density = savedDensity
                        } else {
                            result = scaled
                        }
                    } catch (t: Throwable) {
                        result = scaled
                    }

                    // Only recycle 'scaled' if a NEW bitmap different from both source and scaled was produced
                    if (scaled !== result && scaled !== source && !scaled.isRecycled) {
                        scaled.recycle()
                    }
                    return result
                }
                // Reached only when both GL and fallback scaling gave null.
                return null
            } catch (t: Throwable) {
            }
            // Reached only when the sharpening block throws outside its inner handler; startThread
            // runs and the unsharpened scaled bitmap is returned.
            startThread()
            return scaled
        }

        @JvmStatic
        fun getInstance(context: Context): SharedComponent {
            // The class lock around the check and the assignment keeps two callers from creating
            // separate instances.
            synchronized(ImageUtils::class.java) {
                var current = instance
                if (current == null) {
                    val applicationContext = context.applicationContext
                    // The application context is used when present, with the passed context as
                    // fallback when it is null.
                    val provider = ContextProvider(applicationContext ?: context, 1.toByte())
                    current = SharedComponent(provider)
                    instance = current
                }
                return current
            }
        }

        /**
         * Formats [value] relative to 50, with a leading "+" for positive offsets.
         */
        @JvmStatic
        fun formatOffset(value: Int): String {
            // Examples: 75 gives +25, 50 gives 0 and 30 gives -20; only positive offsets get the
            // prefix.
            val offset = value - 50
            if (offset > 0) {
                return Texts.prefixNumber(offset, "+")
            }
            return offset.toString()
        }

        @JvmStatic
        fun joinPair(first: String?, second: String?): String {
            // Joins the two parts with a colon, as in a:b.
            return StringConcat.concat(first, ":", second)
        }

        @JvmStatic
        fun startThread() {
            // Starts a new thread for WorkerRunnable on every call, with no reuse or join; several
            // bitmap paths call it after a caught failure.
            Thread(WorkerRunnable(8.toByte())).start()
        }

        /**
         * Collects all views that are instance of ImageView from the view hierarchy.
         */
        @JvmStatic
        fun collectImageViews(v: View, out: ArrayList<ImageView?>) {
            // Depth-first in child index order; views that are neither ImageView nor ViewGroup are
            // ignored, and anything already in out is kept.
            if (v is ImageView) {
                out.add(v)
            } else if (v is ViewGroup) {
                for (i in 0..<v.childCount) {
                    collectImageViews(v.getChildAt(i), out)
                }
            }
        }

        /**
         * Returns the device's total memory in GB.
         */
        @JvmStatic
        fun getAvailableMemoryGb(): Float {
            val am = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memInfo = ActivityManager.MemoryInfo()
            am.getMemoryInfo(memInfo)
            // Dividing by 2^30 turns 3,221,225,472 bytes into 3.0. This is total RAM, not
            // currently free memory.
            return memInfo.totalMem / 1_073_741_824.0f // totalMem in bytes -> GB
        }

        /**
         * Converts bitmap to an ARGB_8888 bitmap in the sRGB color space if it isn't one already.
         * Hardware bitmaps are first copied to software.
         * Does NOT recycle source — caller manages lifecycle.
         * Returns null for a null or recycled bitmap; returns the (software) bitmap itself if it is
         * already sRGB or conversion fails.
         */
        @JvmStatic
        fun toSrgbBitmap(source: Bitmap?): Bitmap? {
            if (source == null || source.isRecycled) return null

            var ensureSource: Bitmap = source

            val densityOrig = ensureSource.density
            // Hardware bitmaps cannot be drawn onto a software canvas, so a mutable ARGB_8888 copy
            // with the same density is used instead.
            if (ensureSource.config == Bitmap.Config.HARDWARE) {
                var temp: Bitmap? = null
                try {
                    temp = ensureSource.copy(Bitmap.Config.ARGB_8888, true)
                    if (temp != null) {
                        temp.density = densityOrig
                        ensureSource = temp
                    }
                } catch (t: Throwable) {
                    // If copying throws, whatever exists is returned: the copy if one was made,
                    // else the hardware source.
                    return temp ?: ensureSource
                }
            }

            val config = getBitmapConfig(ensureSource)

            // Software ARGB_8888 with sRGB colorspace is already correct — no conversion needed
            if (config == Bitmap.Config.ARGB_8888) {
                val cs = ensureSource.colorSpace
                if (cs != null && cs == ColorSpace.get(ColorSpace.Named.SRGB)) {
                    return ensureSource
                }
            }

            var result: Bitmap?
            try {
                // The redraw writes the pixels into a fresh sRGB ARGB_8888 bitmap that keeps the
                // original density.
                result = Bitmap.createBitmap(
                    ensureSource.width,
                    ensureSource.height,
                    Bitmap.Config.ARGB_8888,
                    true,
                    ColorSpace.get(ColorSpace.Named.SRGB)
                )
                result.density = densityOrig
                Canvas(result).drawBitmap(
                    ensureSource,
                    0f,
                    0f,
                    Paint(Paint.FILTER_BITMAP_FLAG)
                )
            } catch (e: OutOfMemoryError) {
                // On OutOfMemoryError the unconverted bitmap is returned. Callers may get source,
                // a software copy or a new bitmap, so they must compare identity before recycling.
                result = ensureSource
            }

            return result
        }

        /**
         * CPU fallback: incremental step scaling. All OOM caught via Throwable.
         * Never touches source bitmap — only recycles intermediate results.
         */
        @JvmStatic
        fun scaleBitmapFallback(
            source: Bitmap?,
            targetWidth: Int,
            targetHeight: Int
        ): Bitmap? {
            try {
                // A null source throws here; the catch then ends in createBlankBitmap(null), which
                // returns null.
                val currentW = source!!.width
                val currentH = source.height

                // Pure upscaling on both axes uses one direct draw; step-down is used only when at
                // least one axis shrinks.
                if (targetWidth > currentW && targetHeight > currentH) {
                    return createBlankBitmap(source, targetWidth, targetHeight)
                }

                val ratioW = currentW.toFloat() / targetWidth
                val ratioH = currentH.toFloat() / targetHeight
                // The step factor comes from the larger shrink ratio: above 10 uses 2.0, above 8
                // uses 1.9, above 6 uses 1.7, else 1.4.
                val ratio =
                    if (max(ratioW.toDouble(), ratioH.toDouble()) > 10.0) 2.0f
                    else if (max(ratioW.toDouble(), ratioH.toDouble()) > 8.0) 1.9f
                    else if (max(ratioW.toDouble(), ratioH.toDouble()) > 6.0) 1.7f
                    else 1.4f

                var nextW = currentW
                var nextH = currentH
                var prev: Bitmap = source
                var scaled: Bitmap?

                do {
                    // Each axis is divided by the factor and clamped once it would pass the
                    // target; an axis already at or below target jumps straight to it. Example:
                    // 4000x3000 to 500x375 has ratio 8, so factor 1.7 and passes 2353x1765,
                    // 1384x1038, 814x611, then 500x375.
                    if (nextW > targetWidth) {
                        nextW = (nextW / ratio).roundToInt()
                        if (nextW < targetWidth) nextW = targetWidth
                    } else {
                        nextW = targetWidth
                    }
                    if (nextH > targetHeight) {
                        nextH = (nextH / ratio).roundToInt()
                        if (nextH < targetHeight) nextH = targetHeight
                    } else {
                        nextH = targetHeight
                    }
                    scaled = createBlankBitmap(prev, nextW, nextH)
                    // Each intermediate is recycled once the next one exists; source is never
                    // recycled.
                    if (scaled !== prev && prev !== source && !prev.isRecycled) prev.recycle()
                    prev = scaled!!
                } while (nextW != targetWidth || nextH != targetHeight)

                return scaled
            } catch (t: Throwable) {
                // On any failure startThread runs and a single direct draw at the target size is
                // tried instead.
                startThread()
            }

            return createBlankBitmap(source, targetWidth, targetHeight)
        }

        @JvmStatic
        fun joinTriple(first: String?, second: String?, third: String?): String {
            // Joins the three parts with colons, as in a:b:c.
            return MultiConcat.concat(first, ":", second, ":", third)
        }

        // Null for a null or recycled bitmap; otherwise the bitmap's own config, which may be
        // HARDWARE.
        @JvmStatic
        fun getBitmapConfig(b: Bitmap?): Bitmap.Config? =
            if (b == null || b.isRecycled) null else b.config

        /**
         * Resizes bitmap to exact target dimensions.
         * GPU path first, software fallback with incremental step-down.
         * Caller owns the original bitmap — this function never recycles it.
         */
        @JvmStatic
        fun resizeBitmap(source: Bitmap?, targetWidth: Int, targetHeight: Int): Bitmap? {
            if (source == null) return null

            var result: Bitmap?
            try {
                // GL path first; the source's density is then copied onto the new bitmap.
                result = BitmapScalerGL.resizeBitmapHigherQualityGL(source, targetWidth, targetHeight)
                result.density = source.density
                return result
            } catch (t: Throwable) {
                // Any throw from the GL path or the density assignment leads to startThread and
                // then the step-down fallback.
                startThread()
            }

            result = scaleBitmapFallback(source, targetWidth, targetHeight)
            if (result != null) result.density = source.density
            return result
        }

        /**
         * Pins a widget whose dimension behaviour is 4 to the container's edges (margins included),
         * unless the container's own behaviour on that axis is 2.
         */
        @JvmStatic
        fun applyMatchParent(container: LayoutContainer, system: EquationSystem, widget: LayoutWidget) {
            // Both resolution markers start at -1 and become 2 only for the axes pinned below.
            widget.horizontalResolution = -1
            val baseline = widget.baselineAnchor
            val behaviors = widget.dimensionBehaviors
            val bottom = widget.bottomAnchor
            val top = widget.topAnchor
            val right = widget.rightAnchor
            val left = widget.leftAnchor
            widget.verticalResolution = -1
            val containerBehaviors = container.dimensionBehaviors
            // The horizontal axis is pinned only when the widget's behaviour is 4 and the
            // container's is not 2. Example: width 1000 with margins 16 and 24 puts left at 16,
            // right at 976 and width at 960.
            if (containerBehaviors[0] != 2 && behaviors[0] == 4) {
                val leftMargin = left.margin
                val rightPosition = container.getWidth() - right.margin
                left.solverVariable = system.createObjectVariable(left)
                right.solverVariable = system.createObjectVariable(right)
                system.addEquality(left.solverVariable, leftMargin)
                system.addEquality(right.solverVariable, rightPosition)
                widget.horizontalResolution = 2
                widget.posX = leftMargin
                val width = rightPosition - leftMargin
                widget.currentWidth = width
                val minWidth = widget.minWidth
                // The minimum wins over the computed span, so currentWidth can exceed the distance
                // between the pinned edges; the solver equalities stay as added.
                if (width < minWidth) {
                    widget.currentWidth = minWidth
                }
            }
            if (containerBehaviors[1] != 2 && behaviors[1] == 4) {
                val topMargin = top.margin
                val bottomPosition = container.getHeight() - bottom.margin
                top.solverVariable = system.createObjectVariable(top)
                bottom.solverVariable = system.createObjectVariable(bottom)
                system.addEquality(top.solverVariable, topMargin)
                system.addEquality(bottom.solverVariable, bottomPosition)
                // The baseline is pinned at top margin plus baseline distance when that distance
                // is positive or the visibility value is 8.
                if (widget.baselineDistance > 0 || widget.visibility == 8) {
                    baseline.solverVariable = system.createObjectVariable(baseline)
                    system.addEquality(baseline.solverVariable, widget.baselineDistance + topMargin)
                }
                widget.verticalResolution = 2
                widget.posY = topMargin
                val height = bottomPosition - topMargin
                widget.currentHeight = height
                val minHeight = widget.minHeight
                // Same minimum rule as for width: minHeight overrides a smaller span.
                if (height < minHeight) {
                    widget.currentHeight = minHeight
                }
            }
        }

        @JvmStatic
        fun checkNonNegative(value: Int, name: String) {
            // Zero passes; only negative values throw, with the name in the message, for example
            // "count cannot be negative but was: -1".
            if (value < 0) {
                throw IllegalArgumentException(
                    StringBuilder(name).append(" cannot be negative but was: ").append(value).toString()
                )
            }
        }

        @JvmStatic
        fun hasFlags(value: Int, mask: Int): Boolean {
            // True only when every bit of mask is set in value: 0b1011 with mask 0b0011 is true,
            // with 0b0101 false, and a zero mask always gives true.
            return (value and mask) == mask
        }

        /**
         * Collects [flow] and returns its first value; throws if it emitted nothing.
         */
        @JvmStatic
        suspend fun firstValue(flow: DataFlow): Any? {
            // Same sentinel scheme as singleValue, so an emitted null is returned rather than
            // treated as empty.
            val marker = CoroutineSupport.NO_VALUE
            val result = ValueRef()
            result.value = marker
            val collector = FlowValueCollector(result, 0.toByte())
            // An abort owned by this collector ends collection normally and is followed by
            // JobChecks.ensureActive; aborts from other collectors propagate.
            try {
                flow.collect(collector)
            } catch (e: FlowAbortedException) {
                if (e.owner !== collector) throw e
                JobChecks.ensureActive(coroutineContext)
            }
            val value = result.value
            if (value === marker) {
                throw NoSuchElementException("Expected at least one element")
            }
            return value
        }

        /**
         * Collects [flow] and returns the first value accepted by [predicate]; throws if there is none.
         */
        @JvmStatic
        suspend fun firstMatching(flow: DataFlow, predicate: ElementPredicate): Any? {
            val marker = CoroutineSupport.NO_VALUE
            val result = ValueRef()
            result.value = marker
            // Only values the predicate accepts are meant to reach result, so the sentinel remains
            // when none match.
            val collector = PredicateCollector(predicate, result, 4.toByte())
            try {
                flow.collect(collector)
            } catch (e: FlowAbortedException) {
                if (e.owner !== collector) throw e
                JobChecks.ensureActive(coroutineContext)
            }
            val value = result.value
            // The sentinel still being present means no element passed the predicate, which
            // includes an empty flow.
            if (value === marker) {
                throw NoSuchElementException("Expected at least one element matching the predicate")
            }
            return value
        }
    }
}
