/*
 * Holds a label, count, timestamp and optional tag and slot, and formats them as one dot-separated
 * string. count and timestamp stay mutable, while the other fields are fixed at construction.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.internal.ads.zzbjr;

public final class VersionTag {

    public final String label;
    public final String tag;
    public int count;
    public long timestamp;
    public final Integer slot;

    public VersionTag(String label, String tag, int count, long timestamp, Integer slot) {
        this.label = label;
        this.tag = tag;
        this.count = count;
        this.timestamp = timestamp;
        this.slot = slot;
    }

    @Override
    public final String toString() {
        int count = this.count;
        long timestamp = this.timestamp;
        String label = this.label;
        // Lengths are measured first so each StringBuilder is sized exactly, e.g. label "ab",
        // count 3 and timestamp 1700 give 2 + 1 + 1 + 1 + 4 = 9 chars, "ab.3.1700".
        int labelLength = String.valueOf(label).length();
        int countLength = String.valueOf(count).length();
        int timestampLength = String.valueOf(timestamp).length();
        StringBuilder builder =
                new StringBuilder(labelLength + 1 + countLength + 1 + timestampLength)
                        .append(label).append(".").append(count).append(".").append(timestamp);
        String tag = this.tag;
        String result;
        if (!TextUtils.isEmpty(tag)) {
            int prefixLength = builder.length() + 1;
            int tagLength = String.valueOf(tag).length();
            // With tag "x" the result becomes "ab.3.1700.x", while an empty or null tag leaves the
            // three-part form.
            result = StringAppender.appendAll(new StringBuilder(prefixLength + tagLength), builder.toString(), ".", tag);
        } else {
            result = builder.toString();
        }
        ConfigKey key = zzbjr.m2;
        zzba config = zzba.e;
        // The slot is only appended when the flag is on and a tag is present.
        if ((Boolean) config.c.a(key)) {
            Integer slot = this.slot;
            if (slot != null && !TextUtils.isEmpty(tag)) {
                int resultLength = result.length() + 1;
                int slotLength = slot.toString().length();
                StringBuilder slotBuilder = new StringBuilder(resultLength + slotLength);
                // With slot 2 the example ends as "ab.3.1700.x.2".
                String withSlot = slotBuilder.append(result).append(".").append(slot).toString();
                return withSlot;
            } else {
                return result;
            }
        } else {
            return result;
        }
    }
}
