/*
 * Holds per-app measurement state for one appId: identifiers, a consent token, counters,
 * timestamps and a dirty flag that records whether any value changed. Every method, the
 * constructor included, first takes service.j, passes it to zzgi.j and calls its h() before it
 * touches a field, so all reads and writes go through the same gate. Setters compare the old and
 * new value (primitives with !=, strings through zzlp.Z) and OR the result into dirty, so writing
 * an equal value leaves dirty as it was. Reading pendingTrace consumes it, and the bundle index
 * wraps to zero once it passes the int range.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzey;
import com.google.android.gms.measurement.internal.zzgf;
import com.google.android.gms.measurement.internal.zzgi;
import com.google.android.gms.measurement.internal.zzlp;

import java.util.ArrayList;
import java.util.List;

public final class AppMetadata {
    public final zzgi service;
    public final String appId;
    /**
     * Set to true by incrementBundleIndex and by any setter whose comparison finds a different
     * value; no method in this class resets it to false.
     */
    public boolean dirty;
    public String gmpAppId;
    public String fingerprint;
    public String firebaseInstanceId;
    public String adIdSource;
    public String appInstanceId;
    /**
     * Written only through setExcludedEvents, which stores its own copy of the given list, or
     * null.
     */
    public ArrayList remoteConfigVersion;
    public boolean hasConsent;
    public long initialTime;
    public long creationTime;
    public long trialTime;
    /**
     * Written by setPendingBundleTime, which also compares against this field when deciding
     * whether to mark dirty.
     */
    public long excludedEvents;
    public long eventIndex;
    public Boolean analyticsStorageFlag;
    public String consentToken;
    public String pendingTrace;
    /**
     * incrementBundleIndex wraps this to 0 once it would exceed 2147483647, and setBundleIndex
     * passes a non-negative test to Preconditions.b before storing.
     */
    public long bundleIndex;
    public long previousTimestamp;
    public long lastEventTime;
    public long installTime;
    public long contentTime;
    public long sessionCount;
    public long lastLaunchTime;
    public String appVersion;
    public String remoteConfigVersionName;
    public boolean measurementEnabled;
    public long sessionStartTime;
    public long lastFetchTime;
    public long installRecordTime;
    public long contentStartTime;

    /**
     * appId is fixed here and no method changes it; service is kept so each later call can reach
     * service.j before any access and service.i for logging.
     */
    public AppMetadata(zzgi service, String appId) {
        Preconditions.h(service);
        Preconditions.e(appId);
        this.service = service;
        this.appId = appId;
        zzgf helper = service.j;
        zzgi.j(helper);
        helper.h();
    }

    /**
     * Compares with List.equals and treats two nulls as equal, returning without marking dirty on
     * a match. Otherwise it stores a fresh ArrayList, so later edits to the caller's list do not
     * reach this object. For example, passing [a, b] twice in a row marks dirty only on the first
     * call.
     */
    public final void setExcludedEvents(List events) {
        zzgf helper = service.j;
        zzgi.j(helper);
        helper.h();
        if (this.remoteConfigVersion == null ? events == null : this.remoteConfigVersion.equals(events))
            return;
        this.dirty = true;
        this.remoteConfigVersion = events != null ? new ArrayList(events) : null;
    }

    public final boolean getHasConsent() {
        zzgf helper = service.j;
        zzgi.j(helper);
        helper.h();
        return hasConsent;
    }

    public final long getCreationTime() {
        zzgf helper = service.j;
        zzgi.j(helper);
        helper.h();
        return creationTime;
    }

    public final long getLastFetchTime() {
        zzgf helper = service.j;
        zzgi.j(helper);
        helper.h();
        return lastFetchTime;
    }

    public final String getConsentToken() {
        zzgf helper = service.j;
        zzgi.j(helper);
        helper.h();
        return this.consentToken;
    }

    /**
     * Read-and-clear: the stored trace is returned, then set to null through setPendingTrace, so
     * an immediate second call returns null. Because the clear goes through the setter, dirty
     * follows the same comparison as any other write.
     */
    public final String getPendingTrace() {
        zzgf helper = service.j;
        zzgi.j(helper);
        helper.h();
        String s = pendingTrace;
        setPendingTrace(null);
        return s;
    }

    public final String getAppId() {
        zzgf helper = service.j;
        zzgi.j(helper);
        helper.h();
        return this.appId;
    }

    public final String getGmpAppId() {
        zzgf helper = service.j;
        zzgi.j(helper);
        helper.h();
        return this.gmpAppId;
    }

    public final String getFingerprint() {
        zzgf helper = service.j;
        zzgi.j(helper);
        helper.h();
        return this.fingerprint;
    }

    public final String getFirebaseInstanceId() {
        zzgf helper = service.j;
        zzgi.j(helper);
        helper.h();
        return this.firebaseInstanceId;
    }

    public final String getAppInstanceId() {
        zzgf helper = service.j;
        zzgi.j(helper);
        helper.h();
        return this.appInstanceId;
    }

    public final void incrementBundleIndex() {
        zzgi service = this.service;
        zzgf helper = service.j;
        zzgi.j(helper);
        helper.h();
        // Computed in a long so the overflow can be seen: at bundleIndex 2147483647, bi becomes
        // 2147483648, exceeds the int maximum, logs the appId and restarts at 0.
        long bi = bundleIndex + 1;
        if (bi > 2147483647L) {
            zzey log = service.i;
            zzgi.j(log);
            log.i.b(zzey.n(appId), "Bundle index overflow. appId");
            bi = 0L;
        }
        // Unlike the setters, this marks dirty without comparing the old and new index.
        this.dirty = true;
        bundleIndex = bi;
    }

    public final void setConsentToken(String s) {
        zzgf helper = this.service.j;
        zzgi.j(helper);
        helper.h();
        // Empty strings are turned into null, so both "" and null reach the comparison as null and
        // this setter never stores an empty string.
        if (true == TextUtils.isEmpty(s)) {
            s = null;
        }
        this.dirty |= !zzlp.Z(this.consentToken, s);
        this.consentToken = s;
    }

    public final void setSessionCount(long sessionCount) {
        zzgf helper = this.service.j;
        zzgi.j(helper);
        helper.h();
        // The |= keeps dirty true once it is set; writing an unchanged value contributes false and
        // leaves dirty as it was.
        this.dirty |= this.sessionCount != sessionCount;
        this.sessionCount = sessionCount;
    }

    public final void setGmpAppId(String gmpAppId) {
        zzgf helper = this.service.j;
        zzgi.j(helper);
        helper.h();
        this.dirty |= !zzlp.Z(this.gmpAppId, gmpAppId);
        this.gmpAppId = gmpAppId;
    }

    public final void setAdIdSource(String adIdSource) {
        zzgf helper = this.service.j;
        zzgi.j(helper);
        helper.h();
        this.dirty |= !zzlp.Z(this.adIdSource, adIdSource);
        this.adIdSource = adIdSource;
    }

    public final void setFingerprint(String fingerprint) {
        zzgf helper = this.service.j;
        zzgi.j(helper);
        helper.h();
        this.dirty |= !zzlp.Z(this.fingerprint, fingerprint);
        this.fingerprint = fingerprint;
    }

    public final void setCreationTime(long creationTime) {
        zzgf helper = this.service.j;
        zzgi.j(helper);
        helper.h();
        this.dirty |= this.creationTime != creationTime;
        this.creationTime = creationTime;
    }

    public final void setInitialTime(long initialTime) {
        zzgf helper = this.service.j;
        zzgi.j(helper);
        helper.h();
        this.dirty |= this.initialTime != initialTime;
        this.initialTime = initialTime;
    }

    public final void setTrialTime(long trialTime) {
        zzgf helper = this.service.j;
        zzgi.j(helper);
        helper.h();
        this.dirty |= this.trialTime != trialTime;
        this.trialTime = trialTime;
    }

    public final void setPendingBundleTime(long pendingBundleTime) {
        zzgf helper = this.service.j;
        zzgi.j(helper);
        helper.h();
        // The value is stored in excludedEvents, and that same field is the one compared for the
        // change check.
        this.dirty |= this.excludedEvents != pendingBundleTime;
        this.excludedEvents = pendingBundleTime;
    }

    public final void setEventIndex(long eventIndex) {
        zzgf helper = this.service.j;
        zzgi.j(helper);
        helper.h();
        this.dirty |= this.eventIndex != eventIndex;
        this.eventIndex = eventIndex;
    }

    public final void setPreviousTimestamp(long previousTimestamp) {
        zzgf helper = this.service.j;
        zzgi.j(helper);
        helper.h();
        this.dirty |= this.previousTimestamp != previousTimestamp;
        this.previousTimestamp = previousTimestamp;
    }

    public final void setLastEventTime(long lastEventTime) {
        zzgf helper = this.service.j;
        zzgi.j(helper);
        helper.h();
        this.dirty |= this.lastEventTime != lastEventTime;
        this.lastEventTime = lastEventTime;
    }

    public final void setSessionStartTime(long sessionStartTime) {
        zzgf helper = this.service.j;
        zzgi.j(helper);
        helper.h();
        this.dirty |= this.sessionStartTime != sessionStartTime;
        this.sessionStartTime = sessionStartTime;
    }

    public final void setContentStartTime(long contentStartTime) {
        zzgf helper = this.service.j;
        zzgi.j(helper);
        helper.h();
        this.dirty |= this.contentStartTime != contentStartTime;
        this.contentStartTime = contentStartTime;
    }

    public final void setLastFetchTime(long lastFetchTime) {
        zzgf helper = this.service.j;
        zzgi.j(helper);
        helper.h();
        this.dirty |= this.lastFetchTime != lastFetchTime;
        this.lastFetchTime = lastFetchTime;
    }

    public final void setInstallRecordTime(long installRecordTime) {
        zzgf helper = this.service.j;
        zzgi.j(helper);
        helper.h();
        this.dirty |= this.installRecordTime != installRecordTime;
        this.installRecordTime = installRecordTime;
    }

    public final void setFirebaseInstanceId(String s) {
        zzgf helper = this.service.j;
        zzgi.j(helper);
        helper.h();
        this.dirty |= !zzlp.Z(this.firebaseInstanceId, s);
        this.firebaseInstanceId = s;
    }

    public final void setAppInstanceId(String s) {
        zzgf helper = this.service.j;
        zzgi.j(helper);
        helper.h();
        // Uses the same empty-to-null normalization as setConsentToken, so neither field is stored
        // as an empty string by its setter.
        if (true == TextUtils.isEmpty(s)) {
            s = null;
        }
        this.dirty |= !zzlp.Z(this.appInstanceId, s);
        this.appInstanceId = s;
    }

    public final void setContentTime(long contentTime) {
        zzgf helper = this.service.j;
        zzgi.j(helper);
        helper.h();
        this.dirty |= this.contentTime != contentTime;
        this.contentTime = contentTime;
    }

    public final void setPendingTrace(String s) {
        zzgf helper = this.service.j;
        zzgi.j(helper);
        helper.h();
        this.dirty |= !zzlp.Z(this.pendingTrace, s);
        this.pendingTrace = s;
    }

    public final void setInstallTime(long installTime) {
        zzgf helper = this.service.j;
        zzgi.j(helper);
        helper.h();
        this.dirty |= this.installTime != installTime;
        this.installTime = installTime;
    }

    public final void setBundleIndex(long bundleIndex) {
        // A negative argument reaches Preconditions.b as a false condition before the gate runs
        // and before any field is touched.
        Preconditions.b(bundleIndex >= 0);
        zzgf helper = this.service.j;
        zzgi.j(helper);
        helper.h();
        this.dirty |= this.bundleIndex != bundleIndex;
        this.bundleIndex = bundleIndex;
    }

    public final void setLastLaunchTime(long lastLaunchTime) {
        zzgf helper = this.service.j;
        zzgi.j(helper);
        helper.h();
        this.dirty |= this.lastLaunchTime != lastLaunchTime;
        this.lastLaunchTime = lastLaunchTime;
    }

    public final void setMeasurementEnabled(boolean measurementEnabled) {
        zzgf helper = this.service.j;
        zzgi.j(helper);
        helper.h();
        this.dirty |= this.measurementEnabled != measurementEnabled;
        this.measurementEnabled = measurementEnabled;
    }

    public final void setAppVersion(String appVersion) {
        zzgf helper = this.service.j;
        zzgi.j(helper);
        helper.h();
        this.dirty |= !zzlp.Z(this.appVersion, appVersion);
        this.appVersion = appVersion;
    }
}
