// Stand-in for AppCompat's AlertController.AlertParams: what the dialog builder collects.
package app.support;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public final class DialogParams {
	/** Context. */
	public final Context a;
	/** Title. */
	public CharSequence d;
	/** Message. */
	public CharSequence f;
	/** Positive button text. */
	public CharSequence g;
	/** Positive button listener. */
	public DialogInterface.OnClickListener h;
	public boolean cancelable = true;
	public View view;

	public DialogParams(Context context) {
		this.a = context;
	}
}
