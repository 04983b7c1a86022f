/*
 * Immutable, parcelable time range with a speed divisor. The constructor passes start < end to
 * Checks.checkArgument. equals and hashCode both use all three fields. writeToParcel writes the
 * fields as start, end, divisor, and CREATOR is an IndexedCreator chosen by a byte value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;
import java.util.Objects;

public final class TimeSegment implements Parcelable {

	public static final Parcelable.Creator<TimeSegment> CREATOR;
	public final long endTimeMs;
	public final long startTimeMs;
	public final int speedDivisor;

	static {
		CREATOR = new IndexedCreator((byte)14);
	}

	public TimeSegment(long startTimeMs, long endTimeMs, int speedDivisor) {
		Checks.checkArgument(startTimeMs < endTimeMs);
		this.startTimeMs = startTimeMs;
		this.endTimeMs = endTimeMs;
		this.speedDivisor = speedDivisor;
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final boolean equals(Object other) {
		if(this == other) {
			return true;
		} else if(other == null) {
			// Comparing exact classes instead of instanceof keeps equals symmetric.
			return false;
		} else if(TimeSegment.class != other.getClass()) {
			return false;
		} else {
			TimeSegment segment = (TimeSegment)other;
			if(this.startTimeMs != segment.startTimeMs) {
				return false;
			} else if(this.endTimeMs != segment.endTimeMs) {
				return false;
			} else {
				return this.speedDivisor == segment.speedDivisor;
			}
		}
	}

	@Override
	public final int hashCode() {
		Object start = Long.valueOf(this.startTimeMs);
		Object end = Long.valueOf(this.endTimeMs);
		Integer divisor = Integer.valueOf(this.speedDivisor);
		// Hashes the same three fields equals compares, so equal segments hash alike.
		return Objects.hash(new Object[]{start, end, divisor});
	}

	@Override
	public final String toString() {
		int apiLevel = PlatformInfo.apiLevel;
		Locale locale = Locale.US;
		return TextBuilders.build(this.startTimeMs, "Segment: startTimeMs=", ", endTimeMs=").append(this.endTimeMs).append(", speedDivisor=").append(this.speedDivisor).toString();
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		// A reader must take these back in the same order, two longs then an int, or the values
		// shift.
		parcel.writeLong(this.startTimeMs);
		parcel.writeLong(this.endTimeMs);
		parcel.writeInt(this.speedDivisor);
	}
}
