/*
 * Value object for one unmet-constraint result, identified by an int reason; equality, hashCode
 * and text all depend only on that reason.
 */
package unnamed;

public final class UnmetConstraint extends e80 {
    public final int reason;

    public UnmetConstraint(int reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UnmetConstraint)) return false;
        UnmetConstraint other = (UnmetConstraint) o;
        return reason == other.reason;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(reason);
    }

    @Override
    public final String toString() {
        // The text begins "ConstraintsNotMet(reason=", and the helper is given the reason and ')'
        // to append.
        StringBuilder sb = new StringBuilder("ConstraintsNotMet(reason=");
        return SizeListHelper.appendWithSuffix(sb, reason, ')');
    }
}
