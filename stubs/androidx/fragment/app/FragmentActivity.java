// Stand-in for AndroidX's FragmentActivity (MainActivity's base): owns the fragment host in mFragments.
package androidx.fragment.app;

import androidx.activity.ComponentActivity;

public class FragmentActivity extends ComponentActivity {
	public final FragmentController mFragments = new FragmentController(new FragmentHostCallback(this));
}
