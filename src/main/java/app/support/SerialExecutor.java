/*
 * Queues tasks under a single lock and hands at most one queued task to the wrapped TaskExecutor
 * per scheduleNext call, in FIFO order. The active field is non-null while a handed-off task is
 * outstanding, and execute starts the queue only when it is null.
 */
package app.support;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import wrappers.RunnableWrapper;

// Runs submitted tasks one after another on the wrapped executor.
public final class SerialExecutor implements Executor {
	public final ArrayDeque tasks;
	public final TaskExecutor executor ;
	public final Object lock;
	public Runnable active;

	public SerialExecutor(TaskExecutor executor) {
		this.executor = executor;
		this.lock = new Object();
	    this.tasks = new ArrayDeque();
	}

	/**
	 * Polls the queue head; an empty queue leaves active null, so the next execute call starts its
	 * task directly.
	 */
	public final void scheduleNext() {
		synchronized(lock){
		Runnable next = (Runnable)tasks.poll();
		active = next;
		if (next != null) {
			executor.execute(next);
		}
		}
	}

	@Override
	public final void execute(Runnable command) {
		synchronized(lock){
		// The queued item is a RunnableWrapper holding this executor, not the raw command.
		tasks.add(new RunnableWrapper(this, 2, command));
		if (active == null) {
			scheduleNext();
		}
		}
	}
}
