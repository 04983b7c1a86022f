/*
 * Saves the state of a suspended SuspendingLoader.load call; invokeSuspend stores the resumed
 * value, sets the sign bit of labelBits and calls owner.load again with this continuation.
 */
package unnamed;

public final class AdLoaderContinuation extends ContinuationBase {
    public ht first;
    public int labelBits;
    public LoadStage stageA;
    public LoadStage stageB;
    public LoadStage stageC;
    public final SuspendingLoader owner;
    public Object lastValue;
    public ht second;

    public AdLoaderContinuation(SuspendingLoader owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastValue = obj;
        this.labelBits |= Integer.MIN_VALUE;

        return owner.load(null, null, this);
    }
}
