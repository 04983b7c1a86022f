// Stand-in for a library-internal type, named by a library role of unnamed/MediaCodecHelper; holds only the members those lines call.
package unnamed;

public final class StoreFactory {
    public static StoreHandle create(Object serializer, Object handler, Object migrations, Object scope, StoreFileSupplier file, int kind) {
        return null;
    }
}
