/*
 * A status exception that carries an integer code together with its causing exception.
 */
package unnamed;

public final class CodedException extends StatusException {
    public CodedException(int i, Exception exc) {
        super(i, exc);
    }
}
