// Stand-in for an internal class of Play Core (asset packs), named by a library role of unnamed/ActionRunnable, unnamed/PackPromoter; holds only the members those lines call.
package unnamed;

public class TaskPayload {
    public Object packName;
    public int toVersion;
    public int listenerId;
    public int fromVersion;
    public long timestampMillis;
    public Object code;
    public Object data;
}
