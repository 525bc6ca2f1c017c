// Stand-in for AndroidX's FragmentController: holds the host of a FragmentActivity.
package androidx.fragment.app;

public final class FragmentController {
	public final FragmentHostCallback mHost;

	public FragmentController(FragmentHostCallback host) {
		this.mHost = host;
	}
}
