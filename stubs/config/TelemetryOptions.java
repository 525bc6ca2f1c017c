// Stand-in for Play services' TelemetryLoggingOptions.
package config;

public class TelemetryOptions {
}
