/*
 * Groups a loader, a decoder and a cache into one holder whose final fields are set once by the
 * constructor.
 */
package unnamed;

public final class ResourceHolder {
    public final ResourceLoader primary;
    public final ResourceDecoder secondary;
    public final ResourceCache store;

    public ResourceHolder(ResourceLoader loader, ResourceDecoder decoder, ResourceCache cache) {
        this.primary = loader;
        this.secondary = decoder;
        this.store = cache;
    }
}
