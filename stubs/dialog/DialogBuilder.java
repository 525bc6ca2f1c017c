// Stand-in for AppCompat's AlertDialog.Builder: builds a framework AlertDialog from its params.
package dialog;

import android.content.Context;
import android.content.DialogInterface;

import app.support.DialogParams;
import app.support.MessageDialog;

public final class DialogBuilder {
	public final DialogParams params;

	public DialogBuilder(Context context) {
		this.params = new DialogParams(context);
	}

	public final MessageDialog create() {
		// Unlike AppCompat's builder, no theme is passed and no cancel, dismiss or key listener is
		// set.
		MessageDialog dialog = new MessageDialog(params.context);
		if (params.title != null) {
			dialog.setTitle(params.title);
		}
		if (params.message != null) {
			dialog.setMessage(params.message);
		}
		if (params.view != null) {
			dialog.setView(params.view);
		}
		if (params.positiveButtonText != null) {
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveButtonText, params.positiveButtonListener);
		}
		dialog.setCancelable(params.cancelable);
		if (params.cancelable) {
			dialog.setCanceledOnTouchOutside(true);
		}
		return dialog;
	}
}
