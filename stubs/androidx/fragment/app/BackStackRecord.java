// Stand-in for AndroidX's BackStackRecord: one fragment operation, committed to its manager.
package androidx.fragment.app;

public final class BackStackRecord {
	final FragmentManager manager;
	int containerId;
	Fragment fragment;
	int op;
	public boolean mAddToBackStack;
	public boolean mAllowAddToBackStack = true;
	public String mName;

	public BackStackRecord(FragmentManager manager) {
		this.manager = manager;
	}

	/** Records an operation on the container; op 2 replaces what it shows. */
	public final void doAddOp(int containerId, Fragment fragment, String tag, int op) {
		// Holds one op, overwritten by the next call; AndroidX's keeps a list.
		this.containerId = containerId;
		this.fragment = fragment;
		this.op = op;
	}

	/** Commits: the manager runs it after the current main-thread work. */
	public final void commitInternal(boolean allowStateLoss) {
		manager.enqueue(this);
	}
}
