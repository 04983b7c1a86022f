/*
 * One final class implements many unrelated factory and callback interfaces, and the byte field
 * kind, fixed at construction, picks the branch several methods take: kind 1 turns on the subtitle
 * MIME checks and parser creation, kind 6 maps integers to ad format constants, kind 14 changes
 * toString and kind 21 changes create. Methods that never read kind behave the same for every
 * instance, often as no-ops or fixed returns. Beyond kind and the two static slots, instances keep
 * no state of their own; onTransform instead reads and writes the StickerView passed to it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.view.MotionEvent;

import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.common.api.internal.zadc;
import com.google.android.gms.internal.ads.zzagi;
import com.google.android.gms.internal.ads.zzagk;
import com.google.android.gms.internal.ads.zzago;
import com.google.android.gms.internal.ads.zzakc;
import com.google.android.gms.internal.ads.zzbqs;
import com.google.android.gms.internal.ads.zzbuz;
import com.google.android.gms.internal.ads.zzbva;
import com.google.android.gms.internal.ads.zzbve;
import com.google.android.gms.internal.ads.zzche;
import com.google.android.gms.stats.zzd;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlinx.coroutines.flow.Flow;

import photoeditor.sticker.BaseSticker;
import photoeditor.sticker.StickerView;

import org.json.JSONObject;

public final class ComponentFactory implements CueParserFactory, ValueSupplier, PoolFactory, Converter, JsonStreamMapper, SharingStrategy, SampleSource, TimeSource, CodecList, MessageTarget, TimelineListener, BufferFactory, IntMapper, InstanceProvider, TouchListener, zzagi, zzakc, zzd, zzche, zzbve {
    /**
     * Public mutable slots that no code in this class assigns, so they start as null.
     */
    public static ComponentFactory primary;
    public static ComponentFactory secondary;
    /**
     * Kinds 25, 26 and 29 match no case in any switch here, so these presets take every default
     * branch.
     */
    public static final ComponentFactory DEFAULT_INSTANCE = new ComponentFactory((byte) 25);
    public static final ComponentFactory SECONDARY_INSTANCE = new ComponentFactory((byte) 26);
    public static final ComponentFactory TERTIARY_INSTANCE = new ComponentFactory((byte) 29);
    /**
     * Final, so an instance's behaviour never changes after construction.
     */
    public final byte kind;

    /**
     * The argument is ignored; every instance built this way gets kind 24, which also falls to
     * every default branch.
     */
    public ComponentFactory(zadc source) {
        this.kind = (byte) 24;
    }

    /**
     * Kind 6 maps 0 to 5 onto the ad format constants and any other integer onto UNRECOGNIZED, so
     * it never returns null: 4 gives AD_FORMAT_MREC, 9 gives UNRECOGNIZED. Other kinds use
     * EventKind.forNumber with the same UNRECOGNIZED fallback. A non-Integer argument throws
     * ClassCastException.
     */
    @Override
    public final Object convertValue(Object obj) {
        switch (this.kind) {
            case 6:
                AdFormatType adFormat;
                switch (((Integer) obj).intValue()) {
                    case 0:
                        adFormat = AdFormatType.AD_FORMAT_UNSPECIFIED;
                        break;
                    case 1:
                        adFormat = AdFormatType.AD_FORMAT_INTERSTITIAL;
                        break;
                    case 2:
                        adFormat = AdFormatType.AD_FORMAT_REWARDED;
                        break;
                    case 3:
                        adFormat = AdFormatType.AD_FORMAT_BANNER;
                        break;
                    case 4:
                        adFormat = AdFormatType.AD_FORMAT_MREC;
                        break;
                    case 5:
                        adFormat = AdFormatType.AD_FORMAT_NATIVE;
                        break;
                    default:
                        adFormat = null;
                        break;
                }
                AdFormatType unrecognized = AdFormatType.UNRECOGNIZED;
                return adFormat == null ? unrecognized : adFormat;
            default:
                EventKind eventKind = EventKind.forNumber((Integer) obj);
                return eventKind == null ? EventKind.UNRECOGNIZED : eventKind;
        }
    }

    /**
     * Only kind 21 yields AlternateProduct; each call builds a new object.
     */
    @Override
    public final Object create() {
        switch (this.kind) {
            case 21:
                return new AlternateProduct();
            default:
                return new DefaultProduct();
        }
    }

    @Override
    public final boolean isAvailable() {
        return true;
    }

    /**
     * Writes the JSON text as UTF-8 bytes into a new in-memory stream, so the result always reads
     * back the full serialized object.
     */
    @Override
    public final Object toInputStream(JSONObject json) {
        return new ByteArrayInputStream(json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * subscriberCount is ignored; a new StartFlow is returned on every call.
     */
    @Override
    public final Flow createFlow(SubscriberCount subscriberCount) {
        return new StartFlow();
    }

    @Override
    public final void onMessage(int messageType, Serializable payload) {
    }

    @Override
    public final void release() {
    }

    @Override
    public final void flush() {
    }

    /**
     * Both size and mode are ignored; the result is always a new EmptyFrameBuffer.
     */
    @Override
    public final FrameBuffer createBuffer(int initialSize, int mode) {
        return new EmptyFrameBuffer();
    }

    @Override
    public final void onTimeline(PlaybackTimeline timeline) {
    }

    @Override
    public final void reset() {
    }

    /**
     * Only kind 1 looks at the MIME type: dvbsubs, pgs, x-mp4-vtt and tx3g return 2, the four text
     * types return 1, and anything else, including a null type, is reported and returns 0. Every
     * other kind returns 1 without inspecting the format. The same eight types appear in
     * createParser and isSubtitleFormat, so the three lists must change together.
     */
    @Override
    public final int supportsFormat(TrackFormat format) {
        switch (this.kind) {
            case 1: {
                String mimeType = format.sampleMimeType;
                if (mimeType != null) {
                    switch (mimeType) {
                        case "application/dvbsubs":
                        case "application/pgs":
                        case "application/x-mp4-vtt":
                        case "application/x-quicktime-tx3g":
                            return 2;
                        case "text/vtt":
                        case "text/x-ssa":
                        case "application/x-subrip":
                        case "application/ttml+xml":
                            return 1;
                        default:
                            break;
                    }
                }
                Logger.reportArgument(TextConcat.join("Unsupported MIME type: ", mimeType));
                return 0;
            }
            default:
                return 1;
        }
    }

    /**
     * Builds a PrioritySchedule from one ScheduleEntry per priority: DEFAULT with 30000 and
     * 86400000 and no flags, HIGHEST with 1000 and 86400000 and no flags, VERY_LOW with 86400000
     * twice and the DEVICE_IDLE flag.
     */
    @Override
    public final Object get() {
        // The kind-19 instance is passed as the schedule's clock; its now() reads
        // System.currentTimeMillis, as it does for every kind.
        ComponentFactory clock = new ComponentFactory((byte) 19);
        HashMap configs = new HashMap();
        Set set = Collections.EMPTY_SET;
        if (set == null) {
            Logger.reportNull("Null flags");
            return null;
        }
        ScheduleEntry defaultEntry = new ScheduleEntry(30000L, 86400000L, set);
        configs.put(EventPriority.DEFAULT, defaultEntry);
        if (set == null) {
            Logger.reportNull("Null flags");
            return null;
        }
        ScheduleEntry highestEntry = new ScheduleEntry(1000L, 86400000L, set);
        configs.put(EventPriority.HIGHEST, highestEntry);
        if (set == null) {
            Logger.reportNull("Null flags");
            return null;
        }
        Set idleFlags = Collections.unmodifiableSet(new HashSet(Arrays.asList(ScheduleFlag.DEVICE_IDLE)));
        if (idleFlags == null) {
            Logger.reportNull("Null flags");
            return null;
        }
        ScheduleEntry veryLowEntry = new ScheduleEntry(86400000L, 86400000L, idleFlags);
        configs.put(EventPriority.VERY_LOW, veryLowEntry);
        // Every EventPriority constant needs an entry; only three are put, so if the enum has more
        // values the state is reported and null is returned instead of a schedule.
        if (configs.keySet().size() < EventPriority.values().length) {
            Logger.reportState("Not all priorities have been configured");
            return null;
        }
        return new PrioritySchedule(clock, configs);
    }

    /**
     * The argument must be a zzbva, and its handler set must hold SimpleEntry objects with String
     * keys and zzbqs values, or the casts throw ClassCastException. Each entry is logged and its
     * key and value are passed to a.D.
     */
    @Override
    public final void b(Object obj) {
        zzbuz engine = (zzbuz) obj;
        zze.k("Ending javascript session.");
        zzbva session = (zzbva) engine;
        HashSet handlers = session.b;
        Iterator it = handlers.iterator();
        while (it.hasNext()) {
            AbstractMap.SimpleEntry entry = (AbstractMap.SimpleEntry) it.next();
            zze.k("Unregistering eventhandler: ".concat(String.valueOf(((zzbqs) entry.getValue()).toString())));
            session.a.D((String) entry.getKey(), (zzbqs) entry.getValue());
        }
        // The set is cleared only after the loop, so the iterator is not invalidated mid-walk, and
        // a later call finds no entries to pass again.
        handlers.clear();
    }

    @Override
    public final String toString() {
        // Kind 14 reports a fixed name; every other kind falls back to Object's identity text.
        switch (this.kind) {
            case 14:
                return "SharingStarted.Eagerly";
            default:
                return super.toString();
        }
    }

    /**
     * Applies pinch scale and rotation to the active sticker about the view's midPoint, measured
     * against oldDistance and oldRotation. moveMatrix restarts from downMatrix on each event, so
     * the result is relative to the gesture's start and does not pile up across events. Nothing is
     * done when no sticker is active.
     */
    @Override
    public final void onTransform(StickerView view, MotionEvent motionEvent) {
        BaseSticker photoState = view.currentSticker;
        float[] boundPoints = view.boundPoints;
        Matrix downMatrix = view.downMatrix;
        float[] mappedPoints = view.mappedBoundPoints;
        Matrix moveMatrix = view.moveMatrix;
        if (photoState == null) {
            return;
        }
        PointF midPoint = view.midPoint;
        float midX = midPoint.x;
        float midY = midPoint.y;
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        double deltaX = midX - x;
        double deltaY = midY - y;
        // Distance from midpoint to touch: midpoint (100,100) and touch (130,140) give
        // sqrt(900+1600) = 50, and with oldDistance 25 the scale below is 2.
        float distance = (float) Math.sqrt(deltaY * deltaY + deltaX * deltaX);
        PointF centerPoint = view.midPoint;
        float centerX = centerPoint.x;
        float centerY = centerPoint.y;
        // Angle in degrees of the vector from the touch to the midpoint, in the range -180 to 180
        // that atan2 returns.
        float degrees = (float) Math.toDegrees(Math.atan2(centerY - motionEvent.getY(), centerX - motionEvent.getX()));
        moveMatrix.set(downMatrix);
        float scale = distance / view.oldDistance;
        photoState.getBoundPoints(boundPoints);
        // Copies eight floats, four x,y points, so both arrays need at least that length; mapping
        // through downMatrix gives the points as placed at gesture start.
        System.arraycopy(boundPoints, 0, mappedPoints, 0, 8);
        downMatrix.mapPoints(mappedPoints);
        float edgeX = mappedPoints[0] - mappedPoints[2];
        float edgeY = mappedPoints[1] - mappedPoints[3];
        // Length of the segment between the first two mapped points, the size the minimum is
        // checked against.
        float edgeLength = (float) Math.sqrt(edgeY * edgeY + edgeX * edgeX);
        float minSize = view.minStickerSize;
        // Keep the scaled edge from getting shorter than the minimum size
        if (edgeLength * scale < minSize) {
            // Edge 40, scale 0.5, minimum 30: 20 is below 30, so scale becomes 0.75 and the edge
            // ends at exactly 30.
            scale = minSize / edgeLength;
        }
        PointF scaleCenter = view.midPoint;
        moveMatrix.postScale(scale, scale, scaleCenter.x, scaleCenter.y);
        float rotation = degrees - view.oldRotation;
        // Wraps the change into -180 to 180 so crossing the atan2 seam counts as a short turn: 170
        // to -170 gives -340, then 20.
        while (rotation > 180.0f) {
            rotation -= 360.0f;
        }
        while (rotation < -180.0f) {
            rotation += 360.0f;
        }
        // Rotation only starts once the gesture has turned more than 10 degrees
        if (!view.rotationStarted && Math.abs(rotation) > 10.0f) {
            view.rotationStarted = true;
            // The offset takes away the 10-degree dead zone so rotation starts from zero instead
            // of jumping: a turn of 15 degrees applies 5. The flag is kept on the view, so later
            // events rotate at once.
            view.rotationOffset = Math.signum(rotation) * 10.0f;
        }
        if (view.rotationStarted) {
            Matrix rotateMatrix = view.moveMatrix;
            float angle = rotation - view.rotationOffset;
            PointF rotateCenter = view.midPoint;
            // Rotation is posted after the scale about the same midpoint, so the centre stays
            // fixed under both.
            rotateMatrix.postRotate(angle, rotateCenter.x, rotateCenter.y);
        }
        // Matrix.set copies values, so later changes to moveMatrix do not reach the sticker's
        // matrix.
        view.currentSticker.matrix.set(moveMatrix);
    }

    /**
     * For kind 1, each supported MIME type gets a new parser; unsupported or null types are
     * reported and give null, and every other kind throws IllegalStateException.
     */
    @Override
    public final CueParser createParser(TrackFormat format) {
        switch (this.kind) {
            case 1: {
                String mimeType = format.sampleMimeType;
                if (mimeType != null) {
                    switch (mimeType) {
                        case "application/dvbsubs":
                            // dvbsubs needs initialization data whose first entry holds two
                            // unsigned shorts, read in order as composition then ancillary page
                            // id; an empty list throws on get(0).
                            List initData = format.initializationData;
                            DvbCueParser dvbParser = new DvbCueParser();
                            ByteArrayReader reader = new ByteArrayReader((byte[]) initData.get(0));
                            int compositionPageId = reader.readUnsignedShort();
                            int ancillaryPageId = reader.readUnsignedShort();
                            Paint defaultPaint = new Paint();
                            dvbParser.defaultPaint = defaultPaint;
                            defaultPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                            // SRC overwrites the destination pixels, alpha included, while the
                            // fill paint below uses DST_OVER and so only draws behind what is
                            // already there.
                            defaultPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                            defaultPaint.setPathEffect(null);
                            Paint fillRegionPaint = new Paint();
                            dvbParser.fillRegionPaint = fillRegionPaint;
                            fillRegionPaint.setStyle(Paint.Style.FILL);
                            fillRegionPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                            fillRegionPaint.setPathEffect(null);
                            dvbParser.canvas = new Canvas();
                            dvbParser.defaultDisplayDefinition = new DvbDisplayDefinition(719, 575, 0, 719, 0, 575);
                            dvbParser.defaultColorTable = new DvbColorTable(0, new int[]{0, -1, -16777216, -8421505}, DvbCueParser.default4BitColors(), DvbCueParser.default8BitColors());
                            dvbParser.subtitleService = new DvbSubtitleService(compositionPageId, ancillaryPageId, (byte) 0);
                            return dvbParser;
                        case "application/pgs":
                            return new PgsCueParser((byte) 5);
                        case "application/x-mp4-vtt":
                            return new JsonTransformer((byte) 24);
                        case "text/vtt":
                            return new VttCueParser((byte) 28);
                        case "application/x-quicktime-tx3g":
                            return new Tx3gCueParser(format.initializationData);
                        case "text/x-ssa":
                            return new SsaCueParser(format.initializationData);
                        case "application/x-subrip":
                            return new SubripCueParser();
                        case "application/ttml+xml":
                            return new TtmlCueParser();
                    }
                }
                Logger.reportArgument(TextConcat.join("Unsupported MIME type: ", mimeType));
                return null;
            }
            default:
                throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
        }
    }

    /**
     * Objects.equals lets a null MIME type return false instead of throwing.
     */
    @Override
    public final boolean isSubtitleFormat(TrackFormat format) {
        switch (this.kind) {
            case 1: {
                String mimeType = format.sampleMimeType;
                return Objects.equals(mimeType, "text/x-ssa") || Objects.equals(mimeType, "text/vtt") || Objects.equals(mimeType, "application/x-mp4-vtt") || Objects.equals(mimeType, "application/x-subrip") || Objects.equals(mimeType, "application/x-quicktime-tx3g") || Objects.equals(mimeType, "application/pgs") || Objects.equals(mimeType, "application/dvbsubs") || Objects.equals(mimeType, "application/ttml+xml");
            }
            default:
                return false;
        }
    }

    @Override
    public final ResourcePool createPool() {
        return new SimpleResourcePool(false);
    }

    /**
     * Overwrites flags rather than adding to them, so any flags already set on the buffer are
     * lost.
     */
    @Override
    public final int read(FormatSlot formatSlot, InputBuffer buffer, int readFlags) {
        buffer.flags = 4;
        return -4;
    }

    @Override
    public final boolean canRotate() {
        return false;
    }

    @Override
    public final int getOffset(long timeUs) {
        return 0;
    }

    /**
     * Wall-clock milliseconds, so values can jump when the device clock is changed.
     */
    @Override
    public final long now() {
        return System.currentTimeMillis();
    }

    /**
     * Copies the input's five fields, in order, into a new ConvertedValue.
     */
    @Override
    public final ConvertResult convert(ConvertInput convertInput) {
        return new ConvertedValue(convertInput.first, convertInput.second, convertInput.third, convertInput.fourth, convertInput.fifth);
    }

    @Override
    public final void onTouchUp(StickerView view, MotionEvent motionEvent) {
        // Returns early unless both a listener and a current sticker are present.
        if (view.getOnStickerOperationListener() == null || view.getCurrentSticker() == null) {
            return;
        }
        view.getOnStickerOperationListener();
        view.getCurrentSticker();
    }

    @Override
    public final void onTouchDown(StickerView view, MotionEvent motionEvent) {
    }

    /**
     * Reads the platform MediaCodecList, so valid indexes for getCodecInfo run from 0 to
     * getCodecCount() - 1.
     */
    @Override
    public final int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public final boolean isSecureDecoder(String feature, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return false;
    }

    @Override
    public final MediaCodecInfo getCodecInfo(int index) {
        return MediaCodecList.getCodecInfoAt(index);
    }

    /**
     * True only for the secure-playback feature on video/avc; the capabilities argument is not
     * consulted.
     */
    @Override
    public final boolean supportsSecurePlayback(String feature, String mimeType, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return "secure-playback".equals(feature) && "video/avc".equals(mimeType);
    }

    /**
     * Loads the MIDI extractor class by name and returns its no-argument constructor;
     * ClassNotFoundException propagates when the class is absent, and asSubclass throws
     * ClassCastException if it does not extend zzago.
     */
    @Override
    public final Constructor zza() throws ClassNotFoundException, NoSuchMethodException {
        int[] extractorOrder = zzagk.c;
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(zzago.class).getConstructor(new Class[0]);
    }

    public ComponentFactory(byte b) {
        this.kind = b;
    }
}
