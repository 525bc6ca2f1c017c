/*
 * Plain concatenation: format("band", 3) gives "band3".
 */
package util;

/**
 * Builds the preference key of one bar: the prefix followed by the index.
 */
public final class KeyFormatter {
    public static String format(String prefix, int i) {
        return prefix + i;
    }
}
