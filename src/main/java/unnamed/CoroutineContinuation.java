/*
 * Resumes a suspended SuspendLoader.load call: invokeSuspend stores the incoming result, sets the
 * top bit of label with Integer.MIN_VALUE, and re-enters load with this same continuation object.
 */
package unnamed;

public final class CoroutineContinuation extends Continuation2 {
        public Object result;

        public int label;
        public final SuspendLoader stateMachine;

        public CoroutineContinuation(SuspendLoader loader, Continuation2 continuation) {
            super(continuation);
            this.stateMachine = loader;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            this.label |= Integer.MIN_VALUE;
            return this.stateMachine.load(this);
        }
    }
