/*
 * Maps between playback time and byte position with a 100-entry table of contents; entry i holds
 * the byte position at i percent of the duration, scaled to a 0-256 range of dataSize. Each lookup
 * interpolates linearly between adjacent entries. Without a table the stream cannot seek: every
 * position maps to time 0, and every seek goes to the first byte after the header.
 */
package unnamed;

public final class SeekTable implements PositionSeeker {
    public final int headerSize;
    public final int averageBitrate;
    public final long dataSize;
    public final long dataEndPosition;
    public final long durationUs;
    public final long dataStartPosition;
    public final long[] tableOfContents;

    public SeekTable(long j, int i, long j2, int i2, long j3, long[] table) {
        this.dataStartPosition = j;
        this.headerSize = i;
        this.durationUs = j2;
        this.averageBitrate = i2;
        this.dataSize = j3;
        this.tableOfContents = table;
        // The end is known only when dataSize is; -1 means unknown. Start 1000 and size 5000 give
        // 6000.
        this.dataEndPosition = j3 != -1 ? j + j3 : -1;
    }

    @Override // unnamed.PositionSeeker
    public final long getDataEndPosition() {
        return this.dataEndPosition;
    }

    @Override // unnamed.PositionSeeker
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override // unnamed.PositionSeeker
    public final long getTimeUs(long j) {
        long j2 = j - this.dataStartPosition;
        // Positions inside the header, or any position when there is no table, map to time 0.
        if (!isSeekable() || j2 <= ((long) this.headerSize)) {
            return 0;
        }
        long[] table = this.tableOfContents;
        Checks.checkNotNull(table);
        // The byte offset is scaled to 0-256 and placed in a table segment by binarySearchFloor,
        // then interpolated between that segment's percent bounds. Duration 100 s, table[10]=20,
        // table[11]=30 and scaled value 25 give 10 s + 0.5 * 1 s = 10.5 s.
        double d = (j2 * 256.0d) / this.dataSize;
        long j3 = (long) d;
        int index = ArrayMath.binarySearchFloor(table, j3, true);
        long j4 = this.durationUs;
        long j5 = (((long) index) * j4) / 100;
        long j6 = table[index];
        long j7 = ((long) (index + 1)) * j4;
        long j9 = j7 / 100;
        long j10;
        // The last segment ends at 256, the scaled end of the data.
        if (index == 99) {
            j10 = 256;
        } else {
            j10 = table[index + 1];
        }
        // When two neighbouring entries are equal the fraction is 0, which avoids dividing by
        // zero.
        return j5 + Math.round((j6 == j10 ? 0.0d : (d - ((double) j6)) / ((double) (j10 - j6))) * ((double) (j9 - j5)));
    }

    @Override // unnamed.PositionSeeker
    public final SeekPointPair getSeekPoints(long j) {
        if (isSeekable()) {
            double d = 0.0d;
            // The time is clamped to the duration and turned into a percent; 0% maps to scaled 0
            // and 100% to 256.
            long clamped = ArrayMath.clamp(j, 0, this.durationUs);
            double max = (((double) clamped) * 100.0d) / ((double) this.durationUs);
            if (!(max <= 0.0d)) {
                if (max >= 100.0d) {
                    d = 256.0d;
                } else {
                    // Interpolates within the percent table, whose values are scaled to 256.
                    int i = (int) max;
                    long[] table = this.tableOfContents;
                    Checks.checkNotNull(table);
                    double d2 = (double) table[i];
                    d = d2 + (((max - ((double) i)) * (((double) (i == 99 ? 256 : table[i + 1])) - d2)));
                }
            }
            // The scaled value becomes a byte offset clamped to headerSize..dataSize-1, so a seek
            // never lands inside the header or past the data. 50% with table[50]=128 gives half of
            // dataSize.
            long round = Math.round((d / 256.0d) * ((double) this.dataSize));
            SeekPosition position = new SeekPosition(clamped, this.dataStartPosition + ArrayMath.clamp(round, this.headerSize, this.dataSize - 1L));
            // Both seek points are the same position, so the seek is exact.
            return new SeekPointPair(position, position);
        }
        // Without a table, any time seeks to the first byte after the header at time 0.
        long j3 = this.dataStartPosition;
        int i2 = this.headerSize;
        SeekPosition position = new SeekPosition(0, j3 + ((long) i2));
        return new SeekPointPair(position, position);
    }

    @Override // unnamed.PositionSeeker
    public final int getAverageBitrate() {
        return this.averageBitrate;
    }

    @Override // unnamed.PositionSeeker
    public final boolean isSeekable() {
        // Seeking depends only on whether a table was supplied.
        return this.tableOfContents != null;
    }
}
