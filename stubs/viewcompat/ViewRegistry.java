// Stand-in for AndroidX's ViewCompat static view map (the view property animators kept per view).
package viewcompat;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewRegistry {
	public static final WeakHashMap<View, Object> map = new WeakHashMap<>();
}
