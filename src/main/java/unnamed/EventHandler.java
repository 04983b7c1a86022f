/*
 * Base for handlers that receive an event object paired with an EventKey.
 */
package unnamed;

public abstract class EventHandler {
    public abstract void process(Object event, EventKey key);
}
