// Stand-in for AndroidX's BackStackRecord: one fragment operation, committed to its manager.
package androidx.fragment.app;

public final class a_2 {
	final D_2 manager;
	int containerId;
	Fragment fragment;
	int op;
	/** Add to back stack. */
	public boolean g;
	/** Adding to the back stack is allowed. */
	public boolean h = true;
	/** Back stack name. */
	public String i;

	public a_2(D_2 manager) {
		this.manager = manager;
	}

	/** Records an operation on the container; op 2 replaces what it shows. */
	public final void e(int containerId, Fragment fragment, String tag, int op) {
		this.containerId = containerId;
		this.fragment = fragment;
		this.op = op;
	}

	/** Commits: the manager runs it after the current main-thread work. */
	public final void d(boolean allowStateLoss) {
		manager.enqueue(this);
	}
}
