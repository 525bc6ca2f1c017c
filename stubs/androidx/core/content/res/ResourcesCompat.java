// Stand-in for AndroidX core's ResourcesCompat: the per-thread TypedValue, the ColorStateList cache
// with its lock, its key and entry, and the framework lookup.
package androidx.core.content.res;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.Objects;
import java.util.WeakHashMap;

/**
 * Only the cache state and the API 23 lookup; unlike AndroidX, no getColorStateList or other
 * lookup reads or fills sColorStateCaches here.
 */
public final class ResourcesCompat {
	public static final ThreadLocal<TypedValue> sTempTypedValue = new ThreadLocal<>();
	public static final WeakHashMap<ColorStateListCacheKey, SparseArray<ColorStateListCacheEntry>> sColorStateCaches =
			new WeakHashMap<>(0);
	public static final Object sColorStateCacheLock = new Object();

	public static final class ColorStateListCacheKey {
		public final Resources mResources;
		public final Resources.Theme mTheme;

		public ColorStateListCacheKey(Resources resources, Resources.Theme theme) {
			this.mResources = resources;
			this.mTheme = theme;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (o == null || getClass() != o.getClass()) {
				return false;
			}
			ColorStateListCacheKey other = (ColorStateListCacheKey) o;
			return mResources.equals(other.mResources) && Objects.equals(mTheme, other.mTheme);
		}

		@Override
		public int hashCode() {
			return Objects.hash(mResources, mTheme);
		}
	}

	public static final class ColorStateListCacheEntry {
		public final ColorStateList mValue;
		public final Configuration mConfiguration;
		// The theme's hash, 0 without a theme.
		public final int mThemeHash;

		public ColorStateListCacheEntry(ColorStateList value, Configuration configuration, Resources.Theme theme) {
			this.mValue = value;
			this.mConfiguration = configuration;
			this.mThemeHash = theme == null ? 0 : theme.hashCode();
		}
	}

	public static final class Api23Impl {
		public static ColorStateList getColorStateList(Resources resources, int id, Resources.Theme theme) {
			return resources.getColorStateList(id, theme);
		}
	}
}
