/*
 * Scores one track of a track group against selection parameters so candidates can be filtered and
 * ranked. The constructor reads default and forced flags from the format's flag bits. It finds the
 * first preferred language, or the override language, that scores above zero, then computes role,
 * channel and label scores. isSupported combines a format support check with at least one reason
 * to pick the track. compareCandidates chains these fields in a fixed priority, starting with
 * renderer capability, and getEligibility reports 1 only for supported candidates.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaaw;
import com.google.android.gms.internal.ads.zzabi;
import com.google.android.gms.internal.ads.zzbg;
import com.google.android.gms.internal.ads.zzgyo;
import com.google.android.gms.internal.ads.zzgzb;
import com.google.android.gms.internal.ads.zzhav;
import com.google.android.gms.internal.ads.zznk;
import com.google.android.gms.internal.ads.zzv;

public final class TrackCandidate extends BoundSlot implements Comparable {
    public final int channelScore;
    public final boolean hasRoleFlags;
    public final boolean isDefault;
    public final boolean isForced;
    public final boolean isSupported;
    public final int labelScore;
    public final int preferredLanguageIndex;
    public final int preferredLanguageScore;
    public final int selectionScore;
    public final boolean withinRendererCapabilities;

    public TrackCandidate(int rendererIndex, zzbg trackGroup, int trackIndex, zzaaw parameters, int formatSupport, String fallbackLanguage, String overrideLanguage) {
        super(rendererIndex, trackGroup, trackIndex);
        boolean z = false;
        this.withinRendererCapabilities = zznk.t(formatSupport, false);
        int flags = this.item.e;
        com.google.android.gms.internal.ads.s preferredLanguages = parameters.r;
        this.isDefault = 1 == (flags & 1);
        this.isForced = (flags & 2) != 0;
        // An override language replaces the preferred list; an empty preferred list is searched as
        // a single empty string.
        com.google.android.gms.internal.ads.s q = overrideLanguage != null ? zzgzb.q(overrideLanguage) : preferredLanguages.isEmpty() ? zzgzb.q("") : preferredLanguages;
        int index = 0;
        int score;
        // Stops at the first language with a positive score. For a list ["en","de"] where only
        // "de" scores 2, index is 1 and score is 2. With no match, index becomes Integer.MAX_VALUE
        // and score 0.
        while (true) {
            if (index >= q.d) {
                index = Integer.MAX_VALUE;
                score = 0;
                break;
            }
            score = zzabi.n(this.item, (String) q.get(index), false);
            if (score > 0) {
                break;
            }
            index++;
        }
        this.preferredLanguageIndex = index;
        this.preferredLanguageScore = score;
        int roleMask = overrideLanguage != null ? 1088 : 0;
        int roleFlags = this.item.f;
        IntOrdering languageOrdering = zzabi.k;
        // A nonzero roleFlags equal to the mask scores Integer.MAX_VALUE; otherwise the score
        // counts shared bits. Without an override language the mask is 0, so the score is always
        // 0.
        this.selectionScore = (roleFlags == 0 || roleFlags != roleMask) ? Integer.bitCount(roleFlags & roleMask) : Integer.MAX_VALUE;
        zzv format = this.item;
        this.hasRoleFlags = (format.f & 1088) != 0;
        this.channelScore = zzabi.o(format, parameters.s);
        boolean z2 = zzabi.m(fallbackLanguage) == null;
        this.labelScore = zzabi.n(this.item, fallbackLanguage, z2);
        // The track qualifies if its language matched, or if there are no preferred languages and
        // it has a selection score or a channel score other than Integer.MAX_VALUE. It also
        // qualifies if it is default, or forced with a positive label score.
        if (this.preferredLanguageScore > 0 || (preferredLanguages.isEmpty() && this.selectionScore > 0) || (preferredLanguages.isEmpty() && this.channelScore != Integer.MAX_VALUE) || this.isDefault || (this.isForced && this.labelScore > 0)) {
            z = true;
        }
        this.isSupported = zznk.t(formatSupport, parameters.B) && z;
    }

    @Override
    public final boolean matches(BoundSlot slot) {
        TrackCandidate other = (TrackCandidate) slot;
        // No two candidates are ever treated as matching.
        return false;
    }

    @Override
    public final int getEligibility() {
        return this.isSupported ? 1 : 0;
    }

    @Override
    public final int compareTo(Object obj) {
        return compareCandidates((TrackCandidate) obj);
    }

    public final int compareCandidates(TrackCandidate other) {
        zzhav naturalOrder = NaturalOrdering.INSTANCE;
        ReverseOrdering reverseOrder = ReverseOrdering.INSTANCE;
        // The chain compares, in order: capability, preferred language index, language score,
        // selection score, channel score, default, forced and label score, and the first
        // difference decides. Language index and channel score use reverse order, and forced uses
        // reverse order only when this candidate's language score is nonzero.
        zzgyo value = zzgyo.a.d(this.withinRendererCapabilities, other.withinRendererCapabilities).a(this.preferredLanguageIndex, other.preferredLanguageIndex, reverseOrder).b(this.preferredLanguageScore, other.preferredLanguageScore).b(this.selectionScore, other.selectionScore).a(this.channelScore, other.channelScore, reverseOrder).d(this.isDefault, other.isDefault).a(this.isForced, other.isForced, this.preferredLanguageScore != 0 ? reverseOrder : naturalOrder).b(this.labelScore, other.labelScore);
        // hasRoleFlags breaks ties only when this candidate's selection score is 0.
        if (this.selectionScore == 0) {
            value = value.c(this.hasRoleFlags, other.hasRoleFlags);
        }
        return value.e();
    }
}
