// Stand-in for Play services' client telemetry feature list.
package telemetry;

import features.ApiFeature;

public final class TelemetryFeatures {
	public static final ApiFeature[] all = {new ApiFeature("CLIENT_TELEMETRY", 1)};
}
