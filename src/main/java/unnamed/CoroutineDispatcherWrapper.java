/*
 * Abstract dispatcher whose subclasses expose another CoroutineDispatcher through getDispatcher.
 */
package unnamed;

public abstract class CoroutineDispatcherWrapper
extends CoroutineDispatcher {
    public abstract CoroutineDispatcher getDispatcher();
}
