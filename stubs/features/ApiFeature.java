// Stand-in for Play services' Feature: a named, versioned API feature.
package features;

public class ApiFeature {
	public final String name;
	public final long version;

	public ApiFeature(String name, long version) {
		this.name = name;
		this.version = version;
	}
}
