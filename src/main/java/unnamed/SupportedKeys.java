/*
 * Holds, in a static set built at class load, the keys of KeyCatalog.INSTANCE.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;

public abstract class SupportedKeys {
    public static final HashSet KEYS = new HashSet<>(Arrays.asList(KeyCatalog.INSTANCE.getKeys()));
}
