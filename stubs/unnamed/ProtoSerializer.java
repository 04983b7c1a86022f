// Stand-in for an internal type of a library, named by a library role of DispatchHolder; holds only the members those lines call.
package unnamed;

public interface ProtoSerializer {
    default float getScrollDistance() {
        return 0;
    }

    default boolean insertCue(TimedCues p0, long p1) {
        return false;
    }

    default void onUnityAdsTokenReady(String p0) {
    }

    default void trimBefore(long p0) {
    }
}
