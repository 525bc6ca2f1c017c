// Stand-in for AndroidX's framework node provider that hands on to an AccessibilityNodeProviderCompat.
package accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeProvider;

import compat.CompatWrapper;

/**
 * Forwards only performAction; AndroidX's also forwards node creation.
 */
public class NodeProviderWrapper extends AccessibilityNodeProvider {
	private final CompatWrapper compat;

	public NodeProviderWrapper(CompatWrapper compat) {
		this.compat = compat;
	}

	@Override
	public boolean performAction(int virtualViewId, int action, Bundle arguments) {
		return compat.performAction(virtualViewId, action, arguments);
	}
}
