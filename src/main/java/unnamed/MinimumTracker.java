package unnamed;

public final class MinimumTracker {

	public BoundDelegate delegate;
	public Bound minimum;

	public final void applyWithMinimum(ParamSpec spec, BoundSource source) {
		Bound target = source.targetBound();
		Bound current = this.minimum;
		// While the delegate runs, the bound is the lower of the current and the target one.
		this.minimum = target.compareTo(current) < 0 ? target : current;
		this.delegate.handle(spec, source);
		// Reset to target, not to the earlier value; if handle throws, the lowered bound stays.
		this.minimum = target;
	}
}
