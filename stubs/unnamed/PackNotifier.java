// Stand-in for an internal interface of Play Core (asset packs), named by a library role of unnamed/PackPromoter; holds only the members those lines call.
package unnamed;

public interface PackNotifier {
    void notifyPack(int listenerId, String packName);
}
