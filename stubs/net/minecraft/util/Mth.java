// Stand-in for the game's Mth: only what num_flux names.
package net.minecraft.util;

public class Mth {
    public static float sqrt(float value) {
        return (float) Math.sqrt(value);
    }

    /**
     * The game reads cosine from a 65536-entry sine table; this computes it exactly, so results
     * can differ slightly.
     */
    public static float cos(float value) {
        return (float) Math.cos(value);
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double lerp(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    public static double lerp2(double dx, double dy, double v00, double v10, double v01, double v11) {
        return lerp(dy, lerp(dx, v00, v10), lerp(dx, v01, v11));
    }

    public static double lerp3(double dx, double dy, double dz, double v000, double v100, double v010, double v110,
            double v001, double v101, double v011, double v111) {
        return lerp(dz, lerp2(dx, dy, v000, v100, v010, v110), lerp2(dx, dy, v001, v101, v011, v111));
    }

    /** 6t^5 - 15t^4 + 10t^3. */
    public static double smoothstep(double t) {
        return t * t * t * (t * (t * 6.0 - 15.0) + 10.0);
    }

    public static double smoothstepDerivative(double t) {
        return 30.0 * t * t * (t - 1.0) * (t - 1.0);
    }
}
