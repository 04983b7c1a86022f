/*
 * Backs several unrelated roles with one Object field and one boolean, chosen by the constructor
 * used: a flag builder over a SparseBooleanArray, a lazily loaded codec list, a chunk list read
 * and edited for pixel density, an HTTP callback that resumes a ResultCallback, a billing logger,
 * and a step that reports and clears an offline-signal SQLite store. Each method casts content to
 * the type its role expects, so calling a method on an instance built for another role fails with
 * ClassCastException. The boolean changes meaning per role, as each method notes.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.util.SparseBooleanArray;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbiq;
import com.google.android.gms.internal.ads.zzbiw$zzaf;
import com.google.android.gms.internal.ads.zzbiw$zzaf$zza;
import com.google.android.gms.internal.ads.zzbiw$zzar;
import com.google.android.gms.internal.ads.zzbiw$zzm;
import com.google.android.gms.internal.ads.zzbiw$zzm$zza;
import com.google.android.gms.internal.ads.zzbiw$zzq;
import com.google.android.gms.internal.ads.zzbiw$zzt;
import com.google.android.gms.internal.ads.zzekz;
import com.google.android.gms.internal.ads.zzelf;
import com.google.android.gms.internal.ads.zzfpv;
import com.google.android.gms.internal.ads.zzigw;
import com.google.android.gms.internal.ads.zzihu;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzkw;
import com.google.android.gms.internal.playcore_hsdp.zzg;
import com.google.android.play.core.hsdp.service.HsdpDeepLinkServiceFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.TreeMap;

public final class GenericHandlerHolder implements CodecListProvider, HttpCallback, zzg, zzfpv {
    // Depending on the constructor: a flag array, codec infos, a chunk list, a callback, a context or a string.
    public Object content;
    /**
     * When true, this freezes the flag builder, selects all codecs, blocks chunk edits, streams
     * HTTP bodies, skips billing logging, or makes b() delete the database instead of uploading.
     */
    public boolean readOnly;

    /**
     * Any byte other than 1 gives a writable flag builder; 1 gives a frozen instance whose content
     * is a one-element list holding null, on which addFlag and build both fail.
     */
    public GenericHandlerHolder(byte b) {
        if (b != 1) {
            this.content = new SparseBooleanArray();
            return;
        }
        this.readOnly = true;
        this.content = Collections.singletonList(null);
    }

    /**
     * Fails checkState once build has run, or on the frozen byte-1 instance; appending the same
     * key twice leaves it true.
     */
    public final void addFlag(int i) {
        Assertions.checkState(!this.readOnly);
        ((SparseBooleanArray) this.content).append(i, true);
    }

    @Override
    public final Object b(Object obj) {
        // Expects content to be the upload context and obj an open SQLiteDatabase.
        zzelf uploadContext = (zzelf) this.content;
        boolean deleteOnly = this.readOnly;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // With readOnly set, the whole step is deleting the OfflineUpload.db database through the
        // context's Context; no stats are read or logged.
        if (deleteOnly) {
            uploadContext.b.deleteDatabase("OfflineUpload.db");
            return null;
        }
        ArrayList signals = new ArrayList();
        // Rows whose blob fails to parse are logged and skipped, so one corrupt entry does not
        // stop the rest from being reported.
        Cursor queryAllRows = database.query("offline_signal_contents", new String[]{"serialized_proto_data"}, null, null, null, null, null);
        while (queryAllRows.moveToNext()) {
            byte[] blob = queryAllRows.getBlob(queryAllRows.getColumnIndexOrThrow("serialized_proto_data"));
            try {
                zzbiw$zzaf$zza signal = zzbiw$zzaf$zza.T(blob);
                signals.add(signal);
            } catch (zzihu e) {
                int i = zze.b;
                zzo.c("Unable to deserialize proto from offline signals database:");
                zzo.c(e.getMessage());
            }
        }
        queryAllRows.close();
        Context context = uploadContext.b;
        // The statistics proto is built from the package name, the stored counters, the parsed
        // signals and the current time before any row is cleared, so it reflects the state before
        // this upload.
        zzigw statsBuilder = zzbiw$zzaf.D();
        String packageName = context.getPackageName();
        statsBuilder.l();
        ((zzbiw$zzaf) statsBuilder.b).L(packageName);
        String model = Build.MODEL;
        statsBuilder.l();
        ((zzbiw$zzaf) statsBuilder.b).M();
        int statistic0 = zzekz.a(database, 0);
        statsBuilder.l();
        ((zzbiw$zzaf) statsBuilder.b).I(statistic0);
        statsBuilder.l();
        ((zzbiw$zzaf) statsBuilder.b).H(signals);
        int statistic1 = zzekz.a(database, 1);
        statsBuilder.l();
        ((zzbiw$zzaf) statsBuilder.b).J(statistic1);
        int statistic3 = zzekz.a(database, 3);
        statsBuilder.l();
        ((zzbiw$zzaf) statsBuilder.b).F(statistic3);
        zzt.C.k.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        statsBuilder.l();
        ((zzbiw$zzaf) statsBuilder.b).K(currentTimeMillis);
        Cursor statCursor = zzekz.c(database, 2);
        long storedValue = 0;
        // With no row returned, the stored value stays 0 instead of being read from an empty
        // cursor.
        if (statCursor.getCount() > 0) {
            statCursor.moveToNext();
            storedValue = statCursor.getLong(statCursor.getColumnIndexOrThrow("value"));
        }
        statCursor.close();
        statsBuilder.l();
        ((zzbiw$zzaf) statsBuilder.b).E(storedValue);
        zzbiw$zzaf statsProto = (zzbiw$zzaf) statsBuilder.m();
        int size = signals.size();
        // Takes the largest L() among signals whose S() is ENUM_TRUE; e.g. true entries at 500 and
        // 900 and a false one at 1200 give 900.
        long latestSuccessTime = 0;
        for (int i2 = 0; i2 < size; i2++) {
            zzbiw$zzaf$zza entry = (zzbiw$zzaf$zza) signals.get(i2);
            if (entry.S() == zzbiw$zzq.ENUM_TRUE && entry.L() > latestSuccessTime) {
                latestSuccessTime = entry.L();
            }
        }
        // Zero means no qualifying signal, so the stored last-successful time is left as it was.
        if (latestSuccessTime != 0) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("value", Long.valueOf(latestSuccessTime));
            database.update("offline_signal_statistics", contentValues, "statistic_name = 'last_successful_request_time'", null);
        }
        zzbiq logger = uploadContext.a;
        // The shared log builder is edited only under the logger's lock and only when its c flag
        // is set; a NullPointerException from the edit is reported and swallowed instead of
        // aborting the upload.
        synchronized (logger) {
            if (logger.c) {
                try {
                    zzigw logBuilder = logger.b;
                    logBuilder.l();
                    ((zzbiw$zzt) logBuilder.b).H(statsProto);
                } catch (NullPointerException e) {
                    zzt.C.h.d("AdMobClearcutLogger.modify", e);
                }
            }
        }
        VersionInfoParcel versionInfoParcel = uploadContext.c;
        zzigw versionBuilder = zzbiw$zzar.H();
        int primaryVersion = versionInfoParcel.b;
        versionBuilder.l();
        ((zzbiw$zzar) versionBuilder.b).E(primaryVersion);
        int secondaryVersion = versionInfoParcel.c;
        versionBuilder.l();
        ((zzbiw$zzar) versionBuilder.b).F(secondaryVersion);
        // A false d gives 2; a true d gives 0.
        int versionFlag = true != versionInfoParcel.d ? 2 : 0;
        versionBuilder.l();
        ((zzbiw$zzar) versionBuilder.b).G(versionFlag);
        zzbiw$zzar versionProto = (zzbiw$zzar) versionBuilder.m();
        synchronized (logger) {
            if (logger.c) {
                try {
                    zzigw logBuilder = logger.b;
                    // Copies the current metadata into a builder, sets the version on it and
                    // writes it back, so the other metadata fields are kept.
                    zzigw metadataBuilder = (zzbiw$zzm$zza) ((zzbiw$zzt) logBuilder.b).D().v();
                    metadataBuilder.l();
                    ((zzbiw$zzm) metadataBuilder.b).G(versionProto);
                    logBuilder.l();
                    ((zzbiw$zzt) logBuilder.b).M((zzbiw$zzm) metadataBuilder.m());
                } catch (NullPointerException e) {
                    zzt.C.h.d("AdMobClearcutLogger.modify", e);
                }
            }
        }
        // Called only after both edits to the log builder are done.
        logger.c(10004);
        // Deleting every signal row after reporting keeps the next call from reporting the same
        // rows again.
        database.delete("offline_signal_contents", null, null);
        zzekz.d(database, "failed_requests");
        zzekz.d(database, "total_requests");
        zzekz.d(database, "completed_requests");
        return null;
    }

    @Override
    public final boolean secureDecodersExplicit() {
        return true;
    }

    /**
     * Freezes the builder so later addFlag or build calls fail checkState, and hands the same
     * SparseBooleanArray to ImmutableFlags.
     */
    public final ImmutableFlags build() {
        Assertions.checkState(!this.readOnly);
        this.readOnly = true;
        return new ImmutableFlags((SparseBooleanArray) this.content);
    }

    /**
     * content must be a ParsableStreamWrapper. Returns null when more than one pHYs chunk exists,
     * {-1, -1} when there is none or its unit is not 1, and otherwise dots per inch: unit 1 means
     * pixels per metre, so 2835 px/m times 0.0254 is about 72.0.
     */
    public final double[] getPixelDensity() {
        ArrayList allChunks = (ArrayList) ((ParsableStreamWrapper) this.content).chunks;
        ArrayList chunks = new ArrayList();
        int count = allChunks.size();
        for (int i = 0; i < count; i++) {
            Chunk candidate = (Chunk) allChunks.get(i);
            if (candidate.id.equals("pHYs")) {
                chunks.add(candidate);
            }
        }
        boolean isEmpty = chunks.isEmpty();
        Chunk chunk = null;
        if (!isEmpty) {
            if (chunks.size() <= 1) {
                chunk = (Chunk) chunks.get(chunks.size() - 1);
            } else {
                ErrorLogger3.report("unexpected multiple chunks id=pHYs");
                return null;
            }
        }
        if (chunk == null) {
            return new double[]{-1.0d, -1.0d};
        }
        PhysChunk physChunk = (PhysChunk) chunk;
        if (physChunk.unit != 1) {
            return new double[]{-1.0d, -1.0d};
        }
        return new double[]{physChunk.x * 0.0254d, physChunk.y * 0.0254d};
    }

    @Override
    public final Object zza_4() {
        // content must be a Context; readOnly is passed straight through as the factory's flag.
        return HsdpDeepLinkServiceFactory._lambda$createInternal$0((Context) this.content, this.readOnly);
    }

    /**
     * Only a MetadataHolder is writable, because setPixelDensity casts content to MetadataHolder
     * to reach its queued chunks.
     */
    public GenericHandlerHolder(ParsableStreamWrapper parsableStreamWrapper) {
        this.content = parsableStreamWrapper;
        if (parsableStreamWrapper instanceof MetadataHolder) {
            this.readOnly = false;
        } else {
            this.readOnly = true;
        }
    }

    @Override
    public final MediaCodecInfo getCodecInfoAt(int i) {
        MediaCodecInfo[] mediaCodecInfoArr = (MediaCodecInfo[]) this.content;
        if (mediaCodecInfoArr == null) {
            mediaCodecInfoArr = new MediaCodecList(this.readOnly ? 1 : 0).getCodecInfos();
            this.content = mediaCodecInfoArr;
        }
        return mediaCodecInfoArr[i];
    }

    /**
     * Here readOnly marks a failed initialization, so entries are dropped with a log line; any
     * Throwable from the transport is caught and logged, so a transport failure does not reach the
     * caller.
     */
    public final void log(zzkw logEntry) {
        if (this.readOnly) {
            zzc.i("BillingLogger", "Skipping logging since initialization failed.");
            return;
        }
        try {
            ((BillingLogTransport) this.content).send(new BillingLogEvent(logEntry));
        } catch (Throwable e) {
            zzc.i("BillingLogger", "logging failed.");
        }
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        ((ResultCallback) this.content).resumeWith(new FailureResult(iOException));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Resumes the callback once on each path: a missing body, a 2xx success, an exception
        // while reading it, or any other status.
        ResultCallback resultCallback = (ResultCallback) this.content;
        int i = response.code;
        ResponseBody responseBody = response.body;
        // A null body fails with the status code attached, whatever that code is.
        if (responseBody == null) {
            NetworkResponseError error = new NetworkResponseError("Empty response", Integer.valueOf(i), null, null, null, "refactored-okhttp", 58);
            resultCallback.resumeWith(new FailureResult(error));
            return;
        }
        if (200 <= i && i < 300) {
            try {
                // readOnly hands over the open stream and leaves the body for the consumer to
                // close; otherwise the whole body is read into bytes here.
                Object body = this.readOnly ? responseBody.source().inputStream() : responseBody.bytes();
                int code = response.code;
                TreeMap headers = response.headers.toSortedMap();
                String url = response.request.url.urlString;
                String protocol = response.protocol.name;
                String contentLength = response.header("Content-Length");
                Long parsedLength;
                long length;
                // A missing header, or one that toLongOrNull cannot parse, gives -1.
                if (contentLength != null && (parsedLength = StringParsing.toLongOrNull(contentLength)) != null) {
                    length = parsedLength;
                } else {
                    length = -1L;
                }
                resultCallback.resumeWith(new SuccessResult(body, code, headers, url, protocol, "refactored-okhttp", length));
                return;
            } catch (Exception e) {
                responseBody.close();
                resultCallback.resumeWith(new FailureResult(e));
                return;
            }
        }
        // Statuses outside 200 to 299, such as 304 or 404, close the body and fail with the code
        // in the error.
        responseBody.close();
        NetworkResponseError error = new NetworkResponseError(StringFormatter.concat(i, "Network request failed with code "), Integer.valueOf(i), null, null, null, "refactored-okhttp", 58);
        resultCallback.resumeWith(new FailureResult(error));
    }

    @Override
    public final boolean isFeatureSupported(String str, String str2, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return codecCapabilities.isFeatureSupported(str);
    }

    public final void setPixelDensity(double d, double d2) {
        // content must be a ParsableStreamWrapper, and the chunk is built from its imageInfo.
        // Densities go from dots per inch to pixels per metre, rounded to nearest: 72 / 0.0254 =
        // 2834.65, plus 0.5 truncates to 2835.
        ParsableStreamWrapper chunkList = (ParsableStreamWrapper) this.content;
        PhysChunk physChunk = new PhysChunk((ImageInfo) chunkList.imageInfo);
        physChunk.unit = 1;
        physChunk.x = (long) ((d / 0.0254d) + 0.5d);
        physChunk.y = (long) ((d2 / 0.0254d) + 0.5d);
        // Read-only metadata gets the error report and no change, and the new chunk is discarded.
        if (!this.readOnly) {
            ArrayList queuedChunks = ((MetadataHolder) chunkList).queuedChunks;
            // Replace any queued chunk equivalent to the new one.
            Iterator iterator = queuedChunks.iterator();
            while (iterator.hasNext()) {
                if (ChunkHelper.equivalent(physChunk, (Chunk) iterator.next())) {
                    iterator.remove();
                }
            }
            // Appended after the removal pass, so the queue ends with this chunk and holds no
            // equivalent older one.
            queuedChunks.add(physChunk);
            return;
        }
        ErrorLogger3.report("cannot set chunk : readonly metadata");
    }

    @Override
    public final boolean isFeatureRequired(String str, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return codecCapabilities.isFeatureRequired(str);
    }

    @Override
    public final int getCodecCount() {
        // Shares the lazy fill with getCodecInfoAt, so either may run first.
        MediaCodecInfo[] mediaCodecInfoArr = (MediaCodecInfo[]) this.content;
        if (mediaCodecInfoArr == null) {
            mediaCodecInfoArr = new MediaCodecList(this.readOnly ? 1 : 0).getCodecInfos();
            this.content = mediaCodecInfoArr;
        }
        return mediaCodecInfoArr.length;
    }

    /**
     * General form: content is whatever object the later-called methods cast it to, with readOnly
     * as given.
     */
    public GenericHandlerHolder(Object obj, boolean z) {
        this.content = obj;
        this.readOnly = z;
    }

    public GenericHandlerHolder(String str, boolean z) {
        this.readOnly = z;
        this.content = str;
    }

    /**
     * Leaves content null and readOnly false, so getCodecInfoAt and getCodecCount would lazily
     * load the regular codec list.
     */
    public GenericHandlerHolder() {
    }
}
