// Stand-in for AndroidX's AccessibilityViewCommand: an action run on a view.
package accessibility;

import android.view.View;

public interface ViewCommand {
	/**
	 * No arguments parameter, unlike AndroidX's perform.
	 */
	boolean perform(View view);
}
