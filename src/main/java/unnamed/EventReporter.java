/*
 * Sends reports through a stored transport. report passes its string and map to
 * TransportCalls.send, leaves every other argument null and passes 250 as the last.
 */
package unnamed;

import java.util.Map;

public final class EventReporter {
    public final ReporterOptions options;
    public final Transport transport;

    public EventReporter(ReporterOptions options, Transport transport) {
        this.options = options;
        this.transport = transport;
    }

    public final void report(String str, Map map) {
        TransportCalls.send(this.transport, str, null, map, null, null, null, null, 250);
    }
}
