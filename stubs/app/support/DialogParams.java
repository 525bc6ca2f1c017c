// Stand-in for AppCompat's AlertController.AlertParams: what the dialog builder collects.
package app.support;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public final class DialogParams {
	public final Context context;
	public CharSequence title;
	public CharSequence message;
	public CharSequence positiveButtonText;
	public DialogInterface.OnClickListener positiveButtonListener;
	public boolean cancelable = true;
	public View view;

	public DialogParams(Context context) {
		this.context = context;
	}
}
