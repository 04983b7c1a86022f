/*
 * Holds a ConfigSource and rejects null, since throw null raises NullPointerException.
 */
package unnamed;

public final class NonNullHolder {
    public final ConfigSource source;

    public NonNullHolder(ConfigSource source) {
        this.source = source;
        if (source == null) {
            throw null;
        }
    }
}
