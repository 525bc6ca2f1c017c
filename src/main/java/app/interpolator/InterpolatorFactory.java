/*
 * Returns a new Interpolator on every call, so equal kinds still give distinct instances.
 */
package app.interpolator;

public final class InterpolatorFactory {
    public static Interpolator create(int kind) {
        return new Interpolator(kind);
    }
}
