// Stand-in for AndroidX's ViewCompat static map of view property animators per view.
package viewhelpers;

import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.WeakHashMap;

public final class ViewStateRegistry {
	public static final WeakHashMap<View, ViewPropertyAnimator> animatorMap = new WeakHashMap<>();
}
