// Stand-in for AndroidX's FragmentController: holds the host of a FragmentActivity.
package androidx.fragment.app;

public final class FragmentController {
	public final r_2 b;

	public FragmentController(r_2 host) {
		this.b = host;
	}
}
