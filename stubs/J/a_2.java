// Stand-in for AndroidX core's ObjectsCompat.equals.
package J;

import java.util.Objects;

public final class a_2 {
	public static boolean a(Object first, Object second) {
		return Objects.equals(first, second);
	}
}
