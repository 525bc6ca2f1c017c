// Stand-in for AndroidX emoji2's EmojiInputConnection: an input connection on an editable view.
package app.input;

import android.view.View;
import android.view.inputmethod.BaseInputConnection;

// beginBatchEdit and endBatchEdit come from BaseInputConnection.
public class EditableInputConnection extends BaseInputConnection {
	/**
	 * No emoji-aware deletion, unlike EmojiInputConnection.
	 */
	public EditableInputConnection(View view, boolean fullEditor) {
		super(view, fullEditor);
	}
}
