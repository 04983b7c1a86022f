/*
 * Holds a shared logger tagged for verification messages.
 */
package unnamed;

public abstract class VerificationUtils {
    public static final TaggedLogger LOG = new TaggedLogger("PhoneskyVerificationUtils");
}
