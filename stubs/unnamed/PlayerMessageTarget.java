// Stand-in for an internal class of ExoPlayer (PlayerMessage), named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package unnamed;

public class PlayerMessageTarget {
    public Target target;
    public int message;
    public Object messageData;

    public void markProcessed(boolean processed) {
    }

    public interface Target {
        void handleMessage(int messageType, Object message) throws PlayerException;
    }
}
