/*
 * Resumption step for collector.emit: it stores the resumed result, sets the sign bit of label,
 * then calls emit again, passing itself as the continuation.
 */
package unnamed;

public final class EmitContinuation3 extends ContinuationStep {

	public final FlowCollector2 collector;
	public int label;
	public Object result;

	public EmitContinuation3(FlowCollector2 collector, ContinuationHandle completion) {
		super(completion);
		this.collector = collector;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.collector.emit(null, this);
	}
}
