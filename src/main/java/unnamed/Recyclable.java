/*
 * Abstract base whose reset zeroes flags, timestamp and enabled, while subclasses supply release.
 */
package unnamed;

public abstract class Recyclable
extends RecyclableBase {
    public boolean enabled;
    public long timestamp;

    public abstract void release();

    public void reset() {
        this.flags = 0;
        this.timestamp = 0L;
        this.enabled = false;
    }
}
