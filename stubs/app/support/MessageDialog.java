// Stand-in for AppCompat's AlertDialog: the framework AlertDialog.
package app.support;

import android.app.AlertDialog;
import android.content.Context;

public final class MessageDialog extends AlertDialog {
	public MessageDialog(Context context) {
		super(context);
	}
}
