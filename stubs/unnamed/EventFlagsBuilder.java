// Stand-in for an internal class of ExoPlayer (FlagSet.Builder), named by a library role of unnamed/PendingUpdateHandler; holds only the members those lines call.
package unnamed;

public class EventFlagsBuilder {
    public EventFlagsBuilder(byte kind) {
    }

    public EventFlags build() {
        return null;
    }
}
