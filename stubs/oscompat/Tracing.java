// Stand-in for AndroidX core's TraceCompat.
package oscompat;

import android.os.Trace;

public final class Tracing {
	public static void begin(String sectionName) {
		Trace.beginSection(sectionName);
	}

	public static void end() {
		Trace.endSection();
	}
}
