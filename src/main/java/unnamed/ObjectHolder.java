/*
 * A mutable, serializable box for one value; toString gives String.valueOf(value), so an empty
 * holder prints "null".
 */
package unnamed;

import java.io.Serializable;

public final class ObjectHolder implements Serializable {
    public Object value;

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
