/*
 * Mutable, serializable int holder; toString prints the bare number, 0 when never set.
 */
package unnamed;

import java.io.Serializable;

public final class IntWrapper implements Serializable {

    public int value;

    public IntWrapper() {
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
