// Stand-in for an internal interface of ExoPlayer (ListenerSet.IterationFinishedEvent), named by a library role of unnamed/PendingUpdateHandler; holds only the members those lines call.
package unnamed;

public interface IterationCallback {
    void onIterationFinished(Object listener, EventFlags flags);
}
