// Stand-in for AndroidX profileinstaller's DiagnosticsCallback.
package app.profile;

import java.io.Serializable;

public interface InstallResultListener {
	void onResult(int code, Serializable data);

	/**
	 * Takes no code or data, unlike DiagnosticsCallback.onDiagnosticReceived.
	 */
	void onDiagnostic();
}
