// Stand-in for AndroidX core's ObjectsCompat.equals.
package androidx.core.util;

import java.util.Objects;

public final class ObjectsCompat {
	public static boolean equals(Object first, Object second) {
		return Objects.equals(first, second);
	}
}
