// Stand-in for a library-internal type, named by a library role of unnamed/MultiFacade.kt; holds only the members those lines call.
package unnamed;

public interface FrameSource {
    TrackSink createBuffer(int size, int flag);

    int mapIndex(int index);
}
