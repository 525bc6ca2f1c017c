// Stand-in for AppCompat's SupportMenuInflater: the framework MenuInflater.
package actionview;

import android.content.Context;
import android.view.MenuInflater;

/**
 * No AppCompat attribute handling added.
 */
public class ModeMenuInflater extends MenuInflater {
	public ModeMenuInflater(Context context) {
		super(context);
	}
}
