// Stand-in for AndroidX's ContentInfoCompat: holds the wrapper that gives its parts.
package viewcompat;

import compat.CompatWrapper;

/**
 * Unlike AndroidX's ContentInfoCompat, which returns the clip, source and flags, this stub exposes
 * none of them.
 */
public class ContentPayload {
	private final CompatWrapper compat;

	public ContentPayload(CompatWrapper compat) {
		this.compat = compat;
	}
}
