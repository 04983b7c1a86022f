// Stand-in for an internal type of a library, named by a library role of DispatchHolder; holds only the members those lines call.
package unnamed;

public interface CueResolver {
    default void b(Object p0) {
    }

    default int getScrollExtent() {
        return 0;
    }

    default void j(Throwable p0) {
    }

    default ig1 zza_6() {
        return null;
    }
}
