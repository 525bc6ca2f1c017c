// Stand-in for AndroidX's FragmentManager: runs committed transactions on the main thread, after the
// current work, and keeps the fragment shown in each container.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class FragmentManager {
	final FragmentHostCallback host;
	final ArrayList<BackStackRecord> pending = new ArrayList<>();
	final SparseArray<Fragment> shown = new SparseArray<>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	FragmentManager(FragmentHostCallback host) {
		this.host = host;
	}

	final void enqueue(BackStackRecord record) {
		pending.add(record);
		handler.post(this::execPendingActions);
	}

	/** Runs the pending transactions now; true when there were any. */
	public final boolean execPendingActions() {
		if (pending.isEmpty()) {
			return false;
		}
		while (!pending.isEmpty()) {
			BackStackRecord record = pending.remove(0);
			// Ops other than 2 are dropped; AndroidX's runs every op type.
			if (record.op == 2) {
				replace(record.containerId, record.fragment);
			}
		}
		return true;
	}

	private void replace(int containerId, Fragment fragment) {
		ViewGroup container = host.activity.findViewById(containerId);
		Fragment old = shown.get(containerId);
		if (old != null) {
			if (old.view != null) {
				container.removeView(old.view);
			}
			// Skips the pause, stop and destroy-view steps that AndroidX's runs first.
			old.onDestroy();
		}
		fragment.host = host;
		View view = fragment.onCreateView(LayoutInflater.from(host.activity), container);
		fragment.view = view;
		if (view != null) {
			container.addView(view);
		}
		shown.put(containerId, fragment);
	}
}
