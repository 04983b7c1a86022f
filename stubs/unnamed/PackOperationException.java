// Stand-in for an internal exception of Play Core (asset packs), named by a library role of unnamed/PackPromoter; holds only the members those lines call.
package unnamed;

public class PackOperationException extends RuntimeException {
    public PackOperationException(String message, int listenerId) {
        super(message);
    }
}
