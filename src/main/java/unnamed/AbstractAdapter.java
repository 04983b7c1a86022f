/*
 * Abstract adapter type adding no members to AdapterBase; subclasses supply all behavior.
 */
package unnamed;

public abstract class AbstractAdapter extends AdapterBase {
}
