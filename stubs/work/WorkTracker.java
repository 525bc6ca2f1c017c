// Stand-in for a WorkManager part that queues its work on a serial executor.
package work;

import java.util.concurrent.Executor;

public class WorkTracker {
	public final Executor executor;
	public final Runnable work;

	public WorkTracker(Executor executor, Runnable work) {
		this.executor = executor;
		this.work = work;
	}
}
