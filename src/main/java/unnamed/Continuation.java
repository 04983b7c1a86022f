/*
 * Callback that exposes a coroutine context and receives the resumed result.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface Continuation {
   CoroutineContext getContext();

   void resumeWith(Object result);
}
