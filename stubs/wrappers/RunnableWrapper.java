// Stand-in for WorkManager's SerialExecutorImpl.Task: runs one task, then lets the executor start
// the next.
package wrappers;

import app.support.SerialExecutor;

public final class RunnableWrapper implements Runnable {
	public final SerialExecutor executor;
	/**
	 * WorkManager's Task has no such field and holds only its executor and runnable.
	 */
	public final int kind;
	public final Runnable task;

	public RunnableWrapper(SerialExecutor executor, int kind, Runnable task) {
		this.executor = executor;
		this.kind = kind;
		this.task = task;
	}

	@Override
	public void run() {
		try {
			task.run();
		} finally {
			// Runs even when the task throws, so the queue keeps moving.
			executor.scheduleNext();
		}
	}
}
