// Stand-in for AndroidX's Fragment: a screen that makes its view and is told when it is destroyed.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
	/** Set when the base onDestroy ran. */
	public boolean mCalled;
	/** The host, set when a transaction adds this fragment. */
	FragmentHostCallback host;
	View view;

	public View onCreateView(LayoutInflater inflater, ViewGroup container) {
		return null;
	}

	public void onDestroy() {
		mCalled = true;
	}

	/** The activity this fragment is added to. */
	public final Activity getActivity() {
		return host == null ? null : host.activity;
	}

	/** The context this fragment is added to. */
	public final Context getContext() {
		return host == null ? null : host.activity;
	}

	public final void startActivity(Intent intent) {
		// A null host throws NullPointerException here; AndroidX's throws IllegalStateException
		// for a fragment that is not attached.
		host.activity.startActivity(intent);
	}
}
