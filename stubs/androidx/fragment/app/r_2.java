// Stand-in for AndroidX's FragmentHostCallback: the activity that hosts the fragments and their manager.
package androidx.fragment.app;

import android.app.Activity;

public final class r_2 {
	public final Activity activity;
	public final D_2 f;

	public r_2(Activity activity) {
		this.activity = activity;
		this.f = new D_2(this);
	}
}
