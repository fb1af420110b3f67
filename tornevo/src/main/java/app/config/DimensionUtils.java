/*
 * Multiplies an int size by a float factor and rounds to the nearest whole number.
 */
package app.config;

public final class DimensionUtils {

    public static int toPixels(DimensionUtils dimensionUtils, float f, int i) {
        dimensionUtils.getClass();
        // Example: i = 3 and f = 1.5 give 4.5 + 0.5 = 5.0, which is cast to 5.
        return (int) ((((float) i) * f) + 0.5f);
    }
}
