/*
 * Builds a cached curve point from a point given as a pair. Three 10-long arrays are filled from
 * the point's coordinates through zzhof helpers, and the fourth from its second part combined with
 * the constant D2. applyZ later uses the stored third coordinate.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhof;

public final class ProjectiveFieldElement extends CachedPoint {
    public final long[] precomputed;

    public ProjectiveFieldElement(ValuePair e64Var) {
        this(e64Var, new long[10], new long[10], new long[10], new long[10]);
    }

    private ProjectiveFieldElement(ValuePair e64Var, long[] jArr, long[] jArr2, long[] jArr3, long[] jArr4) {
        super(jArr, jArr2, jArr4);
        this.precomputed = jArr3;
        Triplet triplet = (Triplet) e64Var.first;
        zzhof.a(jArr, (long[]) triplet.second, (long[]) triplet.first);
        zzhof.b(jArr2, (long[]) triplet.second, (long[]) triplet.first);
        // The third coordinate is copied into this object's own array, so later writes to the
        // source array do not reach it.
        System.arraycopy((long[]) triplet.third, 0, this.precomputed, 0, 10);
        zzhof.e(jArr4, (long[]) e64Var.second, CurveConstants.D2);
    }

    @Override // unnamed.CachedPoint
    public final void applyZ(long[] jArr, long[] jArr2) {
        zzhof.e(jArr, jArr2, this.precomputed);
    }
}
