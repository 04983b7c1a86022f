/*
 * Gathers many unrelated callbacks and factories in one class whose byte field, type, is fixed at
 * construction and read only by convert and toString. configureCodec calls createCodec, then
 * configures and starts the codec, releasing it if a step throws. randomId packs a random UUID
 * into a 22-character text, and createDefaultConfig builds two nested sub-configs through
 * builders. The remaining members set up storage, create executors, log install results and
 * failures, or do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.media.MediaCodec;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;

import com.google.android.gms.internal.ads.zzagf;
import com.google.android.gms.internal.ads.zzagi;
import com.google.android.gms.internal.ads.zzagk;
import com.google.android.gms.internal.ads.zzago;
import com.google.android.gms.internal.ads.zzahq;
import com.google.android.gms.internal.ads.zzahr;
import com.google.android.gms.internal.ads.zzbtt;
import com.google.android.gms.internal.ads.zzcgv;
import com.google.android.gms.internal.ads.zzche;
import com.google.android.gms.internal.base.zaq;
import com.google.android.gms.tasks.OnFailureListener;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import photoeditor.sticker.StickerView;

/**
 * Behaviour differs between instances only where type is switched on, so a new type value can
 * change convert and toString and nothing else.
 */
public class MediaCodecHelper implements ExecutorProvider, ResultListener, StateListener, StreamListener, SourceFactory, DecoderFactory, Disposable, ExtractorProvider, ScrollListener, TouchListener, OnFailureListener, ProgressListener, zaq, zzagi, FlagProvider, zzche {

    public static volatile MediaCodecHelper instance;
    public static MediaCodecHelper fallbackInstance;

    /**
     * Type 26 matches no case in either switch, so this instance's convert takes the ProtoEnum
     * path and its toString falls back to Object's form.
     */
    public static final MediaCodecHelper DEFAULT = (new MediaCodecHelper((byte)26));
    /**
     * A value of 2 selects the DiagnosticTagType mapping in convert, 15 selects the fixed toString
     * text, and any other value takes the default branches.
     */
    public final byte type;

    public MediaCodecHelper() {
        this.type = 8;
        // Touches these classes so their static state is loaded.
        int initValue = InitConstants.value;
        DefaultSingleton singleton = DefaultSingleton.INSTANCE;
    }

    /**
     * Creates the codec without configuring or starting it; the caller owns it and must release
     * it, as configureCodec does when a later step throws.
     */
    public static MediaCodec createCodec(CodecRequest codecRequest) throws IOException {
        String codecName = codecRequest.codecInfo.name;
        Trace.beginSection("createCodec:" + codecName);
        MediaCodec mediaCodec = MediaCodec.createByCodecName(codecName);
        Trace.endSection();
        return mediaCodec;
    }

    public static String randomId() {
        UUID uuid = UUID.randomUUID();
        // Sixteen bytes hold the two UUID longs, written big-endian, and index 16 is a spare slot.
        ByteBuffer buffer = ByteBuffer.wrap(new byte[17]);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());
        byte[] bytes = buffer.array();
        // Saves the original first byte before the next line overwrites its high nibble, so those
        // four bits still reach the encoded text.
        bytes[16] = bytes[0];

        // Because & binds tighter than |, the low nibble is kept and the high nibble becomes 0111;
        // for example 0xA5 becomes 0x75.
        bytes[0] = (byte)(bytes[0] & 15 | 112);
        // Twenty-two Base64 characters carry 132 bits: all of bytes 0 to 15 plus the top four bits
        // of byte 16, which are the first byte's original high nibble, so no UUID bit is lost.
        return new String(
                Base64.encode(bytes, 11), Charset.defaultCharset())
                .substring(0, 22);
    }

    /**
     * Each sub-config is built completely before it is set on the outer builder, and every write
     * to a builder's instance comes right after copyOnWrite; a new setter should keep that
     * pairing.
     */
    public static PolicyConfig createDefaultConfig() {
        ProtoBuilder configBuilder = PolicyConfig.newBuilder();
        ProtoBuilder compressionBuilder = ProfileCompressionConfig.newBuilder();
        compressionBuilder.copyOnWrite();
        ((ProfileCompressionConfig) compressionBuilder.instance).setMaxDurationMs(120000);
        compressionBuilder.copyOnWrite();
        ((ProfileCompressionConfig) compressionBuilder.instance).setInitialDelayMs(500);
        compressionBuilder.copyOnWrite();
        ((ProfileCompressionConfig) compressionBuilder.instance).setJitter(0.1F);
        compressionBuilder.copyOnWrite();
        ((ProfileCompressionConfig) compressionBuilder.instance).setDefaultMode();
        compressionBuilder.copyOnWrite();
        ((ProfileCompressionConfig) compressionBuilder.instance).setMaxDelayMs(2500);
        compressionBuilder.copyOnWrite();
        ((ProfileCompressionConfig) compressionBuilder.instance).setMultiplier(2.0F);
        ProfileCompressionConfig compression = (ProfileCompressionConfig) compressionBuilder.build();
        configBuilder.copyOnWrite();
        ((PolicyConfig) configBuilder.instance).setCompressionConfig(compression);
        ProtoBuilder timeoutBuilder = ProfileTimeoutConfig.newBuilder();
        timeoutBuilder.copyOnWrite();
        ((ProfileTimeoutConfig) timeoutBuilder.instance).setConnectTimeoutMs(30000);
        timeoutBuilder.copyOnWrite();
        ((ProfileTimeoutConfig) timeoutBuilder.instance).setReadTimeoutMs(30000);
        timeoutBuilder.copyOnWrite();
        ((ProfileTimeoutConfig) timeoutBuilder.instance).setWriteTimeoutMs(30000);
        timeoutBuilder.copyOnWrite();
        ((ProfileTimeoutConfig) timeoutBuilder.instance).setTotalTimeoutMs(30000);
        // Connect, read, write and total timeouts are all 30000 ms, so the total limit equals each
        // single-phase limit rather than their sum.
        ProfileTimeoutConfig timeout = (ProfileTimeoutConfig) timeoutBuilder.build();
        configBuilder.copyOnWrite();
        ((PolicyConfig) configBuilder.instance).setTimeoutConfig(timeout);
        return (PolicyConfig) configBuilder.build();
    }

    /**
     * The scope is built from the given executors plus the job JobFactory.newJob returns on this
     * call, and StoreFileSupplier ties the store's file to path within appContext.
     */
    public static StoreHandle launchCollector(AppContext appContext, WorkTaskExecutor executors, String path) {
        return StoreFactory.create(new PsiSource((byte)7), null, null, FactoryProvider.createScope(executors.plus(JobFactory.newJob())), new StoreFileSupplier(appContext, path), 4);
    }

    /**
     * Depends on the static ApplicationContextHolder.context and returns null, after logging
     * through Assertions.logFailure, when that context is unset or StorageManager.initialize
     * returns false; callers must handle null.
     */
    public static JsonStorage createJsonStorage(StorageRequest request, AppContext context) {
        Context applicationContext = ApplicationContextHolder.context;
        if (applicationContext != null){
            if(StorageManager.initialize(applicationContext))
                return StorageManager.getStorage(request);
            else{
                Assertions.logFailure("StorageManager failed to initialize");
                return null;
            }
        }else{
            Assertions.logFailure("JsonStorage: ApplicationContext not initialized");
            return null;
        }
    }

    /**
     * The delete icon's action: the current sticker is removed.
     */
    @Override
    public final void onTouchDown(StickerView stickerView, MotionEvent motionEvent) {
        stickerView.removeCurrentSticker();
    }

    @Override
    public final Object createExecutor() {
        // Each call makes a new single-thread executor from DefaultThreadFactory and registers it
        // with ExecutorTracker before returning it.
        ExecutorService executorService = Executors.newSingleThreadExecutor(new DefaultThreadFactory((byte)2));
        ExecutorTracker.track(executorService);
        return executorService;
    }

    @Override
    public final void onResult(Object obj) {
        // The argument must be a zzbtt or the cast throws; the work is wrapped in a TaskRunnable
        // and passed to zzcgv.f.execute instead of being done here.
        zzbtt zzbtt = (zzbtt)obj;
        zzcgv.f.execute(new TaskRunnable((byte) 25, 0, zzbtt, null, null));
    }

    @Override
    public final long getDurationUs(zzagf zzagf) {
        // Returns -1 whatever argument it gets.
        return -1L;
    }

    @Override
    public final ExtractorSource createExtractor(PathHandler pathHandler) {
        // Every call builds a new PathProvider around the handler and wraps it in a new
        // SourceWrapper; nothing is cached.
        PathProvider pathProvider = new PathProvider(pathHandler, null, (byte)21);
        return new SourceWrapper(pathProvider, (byte)6);
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onTouchUp(StickerView p1, MotionEvent p2) {

    }

    /**
     * Turns an install result code into its name and logs it under the ProfileInstaller tag; code
     * 9 and codes outside 1 to 11 give an empty message.
     */
    @Override
    public final void logResult(int tag, Serializable obj) {
        final String nameMessage;
        switch (tag) {
            case 1:
                nameMessage = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                nameMessage = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                nameMessage = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                nameMessage = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                nameMessage = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                nameMessage = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                nameMessage = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                nameMessage = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                nameMessage = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                nameMessage = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                nameMessage = "";
        }
        // Codes 6, 7 and 8 log at error level with obj as the cause, so obj must then be a
        // Throwable or null or the cast throws; for example, tag 7 logs RESULT_IO_EXCEPTION with
        // obj's stack trace, while other codes log at debug level and ignore obj.
        if(tag == 6 || tag == 7 || tag == 8){
            Log.e("ProfileInstaller", nameMessage, (Throwable)obj);
        }else{
            Log.d("ProfileInstaller", nameMessage);
        }
    }

    @Override
    public final Object get() {
        // Also returns a new single-thread executor on each call, but with the Executors default
        // thread factory, wrapped in an ExecutorWrapper, and not registered with ExecutorTracker.
        return (new ExecutorWrapper(Executors.newSingleThreadExecutor(), (byte)0));
    }

    @Override
    public final CodecAdapter configureCodec(CodecRequest codecRequest) throws IOException {
        MediaCodec codec = null;
        try {
            codec = createCodec(codecRequest);
            Trace.beginSection("configureCodec");
            // Configures with the request's format, surface and crypto and no flags; this must
            // happen before start.
            codec.configure(codecRequest.mediaFormat, codecRequest.surface, codecRequest.crypto, 0);
            Trace.endSection();
            Trace.beginSection("startCodec");
            codec.start();
            Trace.endSection();
            // On success the started codec goes into the returned Format and this method keeps no
            // reference to it.
            return new Format(codec);
        }
        catch (IOException | RuntimeException e) {
            // The codec is still null only when createCodec itself threw; otherwise it is released
            // and the original exception is rethrown unchanged, so a failed setup leaves no codec
            // held.
            if (codec != null) {
                codec.release();
            }
            throw e;
        }
    }

    @Override
    public final void onTransform(StickerView stickerView, MotionEvent motionEvent) {

    }

    @Override
    public final void onProgress(long l) {

    }

    /**
     * o must be an Integer or the cast throws; both branches replace a null lookup with
     * UNRECOGNIZED, so the result is never null.
     */
    @Override
    public final Object convert(Object o) {
        switch(this.type) {
            default:
                ProtoEnum diagnosticEventType = ProtoEnum.forNumber((Integer)o);
                if (diagnosticEventType == null)
                    diagnosticEventType = ProtoEnum.UNRECOGNIZED;
                return diagnosticEventType;
            case 2:
                DiagnosticTagType tagType;
                // Numbers 0 to 25 each map to one constant, for example 19 to RESPONSE_TIME; 26 or
                // -1 fall to null and then to UNRECOGNIZED, and a null o throws on unboxing.
                switch((Integer)o) {
                    default:
                        tagType = null;
                        break;
                    case 25:
                        tagType = DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_MEDIATION_ADAPTER_VERSION;
                        break;
                    case 24:
                        tagType = DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_MEDIATION_VERSION;
                        break;
                    case 23:
                        tagType = DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_MEDIATION_PROVIDER;
                        break;
                    case 22:
                        tagType = DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_RESPONSE_SIZE;
                        break;
                    case 21:
                        tagType = DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_REQUEST_SIZE;
                        break;
                    case 20:
                        tagType = DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_TASK_TIME;
                        break;
                    case 19:
                        tagType = DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_RESPONSE_TIME;
                        break;
                    case 18:
                        tagType = DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_DOMAIN_LOOKUP_TIME;
                        break;
                    case 17:
                        tagType = DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_REQUEST_TIME;
                        break;
                    case 16:
                        tagType = DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_SECURE_CONNECT_TIME;
                        break;
                    case 15:
                        tagType = DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_CONNECT_TIME;
                        break;
                    case 14:
                        tagType = DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_REQUEST;
                        break;
                    case 13:
                        tagType = DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_PROTOCOL;
                        break;
                    case 12:
                        tagType = DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_FAILED;
                        break;
                    case 11:
                        tagType = DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_HOST;
                        break;
                    case 10:
                        tagType = DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_SIZE_KB;
                        break;
                    case 9:
                        tagType = DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_OFFERWALL;
                        break;
                    case 8:
                        tagType = DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_RESUMED;
                        break;
                    case 7:
                        tagType = DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_SOURCE;
                        break;
                    case 6:
                        tagType = DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_IS_RETRY;
                        break;
                    case 5:
                        tagType = DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_RECOVER;
                        break;
                    case 4:
                        tagType = DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_CACHE;
                        break;
                    case 3:
                        tagType = DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_COMPLETE_STATE;
                        break;
                    case 2:
                        tagType = DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_STATE;
                        break;
                    case 1:
                        tagType = DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_CUSTOM;
                        break;
                    case 0:
                        tagType = DiagnosticTagType.DIAGNOSTIC_TAG_TYPE_UNSPECIFIED;
                        break;
                }
                if(tagType == null) {
                    tagType = DiagnosticTagType.UNRECOGNIZED;
                }
                return tagType;
        }
    }

    @Override
    public final long elapsedRealtimeMs() {
        // Milliseconds since boot, counting deep sleep and unaffected by wall-clock changes, which
        // makes it suitable for measuring intervals.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public final void onCancel() {

    }

    @Override
    public final void logCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final void onFailure(Exception exception) {
        // Only logs, embedding the exception's toString through %s; nothing is rethrown.
        AssetPackLog.LOGGER.log(String.format("Could not sync active asset packs. %s", exception));
    }

    @Override
    public final void onScrollLimit(int p1, int p2, int p3, boolean p4) {

    }

    @Override
    public final void onScrollProgress(int p1, int p2, int p3, int p4) {

    }

    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        // An uninstalled packageName makes getPackageInfo throw NameNotFoundException to the
        // caller.
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }

    @Override
    public final String toString() {
        // Only type 15 has its own text; every other instance, DEFAULT included, gets Object's
        // class-name-and-hash form.
        switch (this.type) {
            default:
                return super.toString();
            case 15:
                return "SharingStarted.Lazily";
        }
    }

    /**
     * Returns FlacExtractor's int-taking constructor only when FlacLibrary.isAvailable() yields
     * Boolean.TRUE, otherwise null, and the equals check treats a null result as unavailable.
     * Missing classes or methods surface as the declared reflective exceptions, and asSubclass
     * throws ClassCastException if FlacExtractor is not a zzago.
     */
    @Override
    public final Constructor zza() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Touches the loader class before the reflective lookup.
        int[] loaderTable = zzagk.c;
        Class<?> flacExtractorClass = Class.forName("androidx.media3.decoder.flac.FlacLibrary");
        Object isFlacNativeLibraryAvailable = flacExtractorClass
                .getMethod("isAvailable")
                .invoke((Object) null);
        return !Boolean.TRUE.equals(isFlacNativeLibraryAvailable) ? null : Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(zzago.class).getConstructor(Integer.TYPE);
    }

    @Override
    public final zzahr zzc() {
        // Each call returns a new zzahq; the first argument equals Long.MIN_VALUE + 1.
        return new zzahq(-9223372036854775807L, 0L);
    }


    public MediaCodecHelper(byte type) {
        this.type = type;
    }

    // zaq role (play-services-base executor factory): single-thread and fixed pools.
    @Override
    public final ExecutorService zaa(ThreadFactory threadFactory, int priority) {
        // The priority argument is ignored here and in the two methods below; threads come from
        // the given factory or, in zab, from the Executors default.
        return Executors.newSingleThreadExecutor(threadFactory);
    }

    @Override
    public final ExecutorService zab(int threads, int priority) {
        return Executors.newFixedThreadPool(threads);
    }

    @Override
    public final ExecutorService zac(int threads, ThreadFactory threadFactory, int priority) {
        return Executors.newFixedThreadPool(threads, threadFactory);
    }

    @Override
    public final int apply(int value){
        // Identity mapping: 7 gives 7.
        return value;
    }
}
