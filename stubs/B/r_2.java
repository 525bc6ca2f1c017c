// Stand-in for AndroidX core's ResourcesCompat statics: the per-thread TypedValue and the
// ColorStateList cache with its lock.
package B;

import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public final class r_2 {
	public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();
	public static final WeakHashMap<n_2, SparseArray<m_2>> b = new WeakHashMap<>(0);
	public static final Object c = new Object();
}
