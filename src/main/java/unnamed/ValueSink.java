/*
 * An interface with three operations: applying CancelableTask options, checking readiness and
 * logging messages.
 */
package unnamed;

public interface ValueSink {
    void applyOptions(CancelableTask... tasks);

    boolean isReady();

    void logMessage(String message);
}
