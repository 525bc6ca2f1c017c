// Stand-in for AndroidX core's ResourcesCompat.ColorStateListCacheKey: Resources and theme.
package B;

import android.content.res.Resources;

import java.util.Objects;

public final class n_2 {
	public final Resources a;
	public final Resources.Theme b;

	public n_2(Resources resources, Resources.Theme theme) {
		this.a = resources;
		this.b = theme;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		n_2 other = (n_2) o;
		return a.equals(other.a) && Objects.equals(b, other.b);
	}

	@Override
	public int hashCode() {
		return Objects.hash(a, b);
	}
}
