// Stand-in for AndroidX's Fragment: a screen whose view n() makes, told by o() when it is destroyed.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
	/** Set when the base onDestroy ran. */
	public boolean C;
	/** The host, set when a transaction adds this fragment. */
	r_2 host;
	View view;

	/** onCreateView. */
	public View n(LayoutInflater inflater, ViewGroup container) {
		return null;
	}

	/** onDestroy. */
	public void o() {
		C = true;
	}

	/** The activity this fragment is added to. */
	public final Activity x() {
		return host == null ? null : host.activity;
	}

	/** The context this fragment is added to. */
	public final Context y() {
		return host == null ? null : host.activity;
	}

	public final void startActivity(Intent intent) {
		host.activity.startActivity(intent);
	}
}
