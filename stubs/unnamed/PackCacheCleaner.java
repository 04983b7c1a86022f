// Stand-in for an internal class of Play Core (asset packs), named by a library role of unnamed/PackPromoter; holds only the members those lines call.
package unnamed;

public class PackCacheCleaner {
    public void clean(String packName) {
    }
}
