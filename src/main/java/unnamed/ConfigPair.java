/*
 * Holds two references that are both required: construction throws NullPointerException if either
 * is null.
 */
package unnamed;

import java.util.Objects;

public final class ConfigPair {
    public final Storage primary;
    public final ConfigMap secondary;

    public ConfigPair(Storage primary, ConfigMap secondary)
    {
        Objects.requireNonNull(primary);
        Objects.requireNonNull(secondary);

        this.primary = primary;
        this.secondary = secondary;
    }

}
