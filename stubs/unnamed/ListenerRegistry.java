// Stand-in for an internal class of ExoPlayer (ListenerSet), named by a library role of unnamed/TaskRunner.kt, unnamed/PendingUpdateHandler; holds only the members those lines call.
package unnamed;

import java.util.Collection;

public class ListenerRegistry {
    public Collection listeners;
    public IterationCallback iterationCallback;
    public HandlerHolder handlerHolder;

    public static class HandlerHolder {
        public android.os.Handler handler;
    }
}
