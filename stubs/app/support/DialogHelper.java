// Stand-in for an AndroidX dialog helper that runs an action it was handed, once.
package app.support;

public class DialogHelper {
	public Runnable pending;

	public DialogHelper(Runnable pending) {
		this.pending = pending;
	}

	// Runs the pending action and clears it, so a second call does nothing.
	public static void runPending(DialogHelper helper) {
		Runnable action = helper.pending;
		if (action != null) {
			helper.pending = null;
			action.run();
		}
	}
}
