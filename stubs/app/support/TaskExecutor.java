// Stand-in for WorkManager's TaskExecutor: the executor a SerialExecutor hands its tasks to.
package app.support;

public interface TaskExecutor {
	void execute(Runnable task);
}
