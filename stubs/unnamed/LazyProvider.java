// Stand-in for an internal interface of Play Core (a lazy provider), named by a library role of unnamed/PackPromoter; holds only the members those lines call.
package unnamed;

public interface LazyProvider {
    Object get();
}
