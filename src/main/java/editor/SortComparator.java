/*
 * Raw Comparator whose ordering is chosen by kind and serves several unrelated element types. Each
 * branch casts its arguments, so the kind must match the elements being sorted or a
 * ClassCastException follows. Kinds 13 and 14 are also created inside kind 11 to pick the best
 * element of each list before comparing.
 */
package editor;

import android.graphics.PointF;

import com.applovin.impl.i8_2;
import com.applovin.impl.j8_2;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import chains.ChainStart;
import chains.Comparison;
import chains.SortOrder;
import entries.EntryHolder;
import entries.TimedEntry;
import ranking.RankedEntry;
import samples.Sample;
import tracks.IndexedTrack;
import tracks.RatedTrack;
import tracks.ScoredGroup;
import tracks.TrackCandidate;
import tracks.TrackOrderings;
import weighted.WeightedItem;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) { 
        this.kind = kind; 
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (this.kind) {
            // Kinds 0 and 1 both order points by ascending x.
            case 0: {
                PointF pointF1 = (PointF) left;
                PointF pointF2 = (PointF) right;
                return Float.compare(pointF1.x, pointF2.x);
            }
            case 1: {
                PointF pointF3 = (PointF) left;
                PointF pointF4 = (PointF) right;
                return Float.compare(pointF3.x, pointF4.x);
            }
            case 2:
                return i8_2.b((j8_2) left, (j8_2) right);
            case 3:
                return Integer.compare(((EntryHolder) left).entry.rank, ((EntryHolder) right).entry.rank);
            case 4:
                return Long.compare(((TimedEntry) left).time, ((TimedEntry) right).time);
            case 5: {
                // Shorter arrays first, equal lengths compared byte by byte
                byte[] first = (byte[]) left;
                byte[] second = (byte[]) right;
                // Bytes compare as signed: 0x7F against 0x80 gives 127 - (-128) = 255, so 0x80
                // sorts first.
                if (first.length == second.length) {
                    for (int i = 0; i < first.length; i++) {
                        byte byte1 = first[i];
                        byte byte2 = second[i];
                        if (byte1 != byte2) {
                            return byte1 - byte2;
                        }
                    }
                    return 0;
                }
                // For different lengths the shorter array sorts first, e.g. lengths 3 and 5 give
                // -2.
                return first.length - second.length;
            }
            case 6:
                return ((String) left).compareTo((String) right);
            case 7:
                // Operands are reversed for descending weight: weights 5 and 9 give 9 - 5 = 4, so
                // the heavier item comes first.
                return ((WeightedItem) right).weight - ((WeightedItem) left).weight;
            case 8: {
                // -1 sorts before every other value
                int leftValue = (Integer) left;
                int rightValue = (Integer) right;
                if (leftValue == -1) {
                    return rightValue != -1 ? -1 : 0;
                }
                if (rightValue == -1) {
                    return 1;
                }
                // Other values ascend by subtraction: [3, -1, 2] sorts to [-1, 2, 3].
                return leftValue - rightValue;
            }
            case 9:
                // Lists are ranked by the order of their first element; an empty list throws.
                return Integer.compare(((IndexedTrack) ((List) left).get(0)).order, ((IndexedTrack) ((List) right).get(0)).order);
            case 10:
                // Compares the largest element of each list under its natural ordering.
                return ((RatedTrack) Collections.max((List) left)).compareWith((RatedTrack) Collections.max((List) right));
            case 11: {
                List list = (List) left;
                List list2 = (List) right;
                // Chains three keys: the best candidate of each list under kind 13, then list
                // size, then the best candidate under kind 14, compared with kind 14.
                return ChainStart.fromResult(TrackCandidate.compare(
                        (TrackCandidate) Collections.max(list, new SortComparator(13)),
                        (TrackCandidate) Collections.max(list2, new SortComparator(13))))
                        .compareInts(list.size(), list2.size())
                        .compare((TrackCandidate) Collections.max(list, new SortComparator(14)),
                                (TrackCandidate) Collections.max(list2, new SortComparator(14)), new SortComparator(14)).result();
            }
            case 12:
                return ((ScoredGroup) ((List) left).get(0)).compareWith((ScoredGroup) ((List) right).get(0));
            case 13:
                return TrackCandidate.compare((TrackCandidate) left, (TrackCandidate) right);
            case 14: {
                TrackCandidate first = (TrackCandidate) left;
                TrackCandidate second = (TrackCandidate) right;
                int firstScore = first.score;
                // The direction depends only on the first candidate: ascending when it is both
                // eligible and preferred, reversed otherwise, and it applies to both keys.
                SortOrder order = first.eligible && first.preferred ? TrackOrderings.ordering : TrackOrderings.ordering.reversed();
                // Throws NullPointerException when config is null; the result is unused.
                first.config.getClass();
                // sortValue is the first key and score the second.
                return Comparison.start.compare(first.sortValue, second.sortValue, order).compare(firstScore, second.score, order).result();
            }
            case 15: {
                Sample sample = (Sample) left;
                return sample.index - ((Sample) right).index;
            }
            case 16:
                return Float.compare(((Sample) left).value, ((Sample) right).value);
            default: {
                RankedEntry entry = (RankedEntry) left;
                // Operands are swapped, so higher scores sort first.
                return Integer.compare(((RankedEntry) right).score, entry.score);
            }
        }
    }
}
