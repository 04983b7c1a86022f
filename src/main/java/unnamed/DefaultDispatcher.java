/*
 * Process-wide dispatcher whose single instance is built in the static initializer with a
 * WorkScheduler configured from SchedulerDefaults. getExecutor exposes that scheduler. dispatch
 * and dispatchYield both submit the block to it and differ only in the integer flag they pass.
 * close always throws, so the shared instance cannot be shut down through this API.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DefaultDispatcher extends ExecutorBackedDispatcher {

	public static final DefaultDispatcher INSTANCE;
	public WorkScheduler scheduler;

	static {
		DefaultDispatcher dispatcher = new DefaultDispatcher();
		dispatcher.scheduler = new WorkScheduler(SchedulerDefaults.idleTimeoutNs, SchedulerDefaults.corePoolSize, SchedulerDefaults.maxPoolSize, SchedulerDefaults.schedulerName);
		INSTANCE = dispatcher;
	}

	@Override
	public final Executor getExecutor() {
		return this.scheduler;
	}

	@Override
	public final void close() {
		throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
	}

	@Override
	public final void dispatch(DispatchContext context, Runnable block) {
		WorkScheduler.submit(this.scheduler, block, 6);
	}

	@Override
	public final void dispatchYield(DispatchContext context, Runnable block) {
		WorkScheduler.submit(this.scheduler, block, 2);
	}

	@Override
	public final String toString() {
		return "Dispatchers.Default";
	}
}
