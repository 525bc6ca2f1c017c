/*
 * Subclass of PrefsHelper that adds no members, so it behaves exactly like PrefsHelper.
 */
package compat;

import prefs.PrefsHelper;

public final class CompatHelper extends PrefsHelper {
}
