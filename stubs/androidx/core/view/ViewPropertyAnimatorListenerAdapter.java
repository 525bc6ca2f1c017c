// Stand-in for AndroidX core's ViewPropertyAnimatorListenerAdapter: a listener whose subclass acts
// when the animation ends.
package androidx.core.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public abstract class ViewPropertyAnimatorListenerAdapter extends AnimatorListenerAdapter {
	/**
	 * Abstract and takes no View, unlike AndroidX's empty onAnimationEnd(View).
	 */
	public abstract void onAnimationEnd();

	@Override
	public void onAnimationEnd(Animator animation) {
		onAnimationEnd();
	}
}
