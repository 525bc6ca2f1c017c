// Stand-in for AndroidX's text-field action mode callback: holds the field it serves.
package editing;

import android.widget.EditText;

public class ActionModeCallback {
	private final EditText editText;

	public ActionModeCallback(EditText editText) {
		this.editText = editText;
	}
}
