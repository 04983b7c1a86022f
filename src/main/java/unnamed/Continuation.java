/*
 * Callback that exposes a coroutine context and receives the resumed result.
 */
package unnamed;

public interface Continuation {
   CoroutineContext getContext();

   void resumeWith(Object result);
}
