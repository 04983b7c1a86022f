// Stand-in for an internal class of ExoPlayer (ListenerSet.ListenerHolder), named by a library role of unnamed/PendingUpdateHandler; holds only the members those lines call.
package unnamed;

public class ListenerEntry {
    public Object listener;
    public boolean released;
    public boolean needsIterationEvent;
    public EventFlagsBuilder flagsBuilder;
}
