// Stand-in for an internal class of ExoPlayer (FlagSet), named by a library role of unnamed/PendingUpdateHandler; holds only the members those lines call.
package unnamed;

public class EventFlags {
}
