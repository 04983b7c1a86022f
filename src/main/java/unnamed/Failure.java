/*
 * Wraps a non-null Throwable as a serializable value whose equality, hash and text all come from
 * that Throwable; equality compares the two exceptions with ObjectUtils.areEqual.
 */
package unnamed;

import java.io.Serializable;

public final class Failure implements Serializable {
    public final Throwable exception;

    public Failure(Throwable throwable) {
        // Null check
        throwable.getClass();
        this.exception = throwable;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof Failure && ObjectUtils.areEqual(this.exception, ((Failure)obj).exception);
    }

    @Override
    public final int hashCode() {
        return this.exception.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(" + this.exception + ')';
    }
}
