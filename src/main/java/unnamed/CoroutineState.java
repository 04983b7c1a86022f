/*
 * Holds the suspended state of a CoroutineBody: invokeSuspend stores the resumed result, sets the
 * sign bit of label, and passes itself back to the owner's resume.
 */
package unnamed;

public final class CoroutineState extends ContinuationBase {
    public final CoroutineBody owner;
    public Object result;
    public int label;
    public CoroutineJob firstPending;
    public CoroutineJob secondPending;
    public CoroutineJob thirdPending;

    public CoroutineState(CoroutineBody costMap, ContinuationParent parent) {
        super(parent);
        this.owner = costMap;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(this);
    }
}
