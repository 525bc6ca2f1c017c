// Stand-in for AndroidX's FragmentActivity (MainActivity's base): owns the fragment host in s.
package app.support;

import androidx.activity.k_2;
import androidx.fragment.app.FragmentController;
import androidx.fragment.app.r_2;

public class AlertDialogBuilder extends k_2 {
	public final FragmentController s = new FragmentController(new r_2(this));
}
