/*
 * Produces seeded value noise in which each integer lattice point gets a pseudo-random number in
 * [0,1) from a 64-bit hash of its coordinates and the seed. A sample point blends its 4 (2D) or 8
 * (3D) surrounding corners with fade-weighted linear interpolation. Each blend is a convex mix of
 * corner values, so results stay in [0,1), and the same seed and coordinates give the same output.
 */
package com.lorsara.num_flux.math.noise;

import net.minecraft.util.Mth;

public record HashSimplexImitation(long seed) {

    public double noise2D(double x, double y) {
        // Rounds negatives down where a plain cast would not: -1.5 gives -2 and a fractional part
        // of 0.5, which keeps xf in [0,1).
        int xi = fastFloor(x);
        int yi = fastFloor(y);

        double xf = x - xi;
        double yf = y - yi;

        double u = fade(xf);
        double v = fade(yf);

        double n00 = hash2(xi,     yi);
        double n10 = hash2(xi + 1, yi);
        double n01 = hash2(xi,     yi + 1);
        double n11 = hash2(xi + 1, yi + 1);

        double x1 = Mth.lerp(u, n00, n10);
        double x2 = Mth.lerp(u, n01, n11);
        return Mth.lerp(v, x1, x2);
    }

    public double noise3D(double x, double y, double z) {
        int xi = fastFloor(x);
        int yi = fastFloor(y);
        int zi = fastFloor(z);

        double xf = x - xi;
        double yf = y - yi;
        double zf = z - zi;

        double u = fade(xf);
        double v = fade(yf);
        double w = fade(zf);

        double n000 = hash3(xi,     yi,     zi);
        double n100 = hash3(xi + 1, yi,     zi);
        double n010 = hash3(xi,     yi + 1, zi);
        double n110 = hash3(xi + 1, yi + 1, zi);
        double n001 = hash3(xi,     yi,     zi + 1);
        double n101 = hash3(xi + 1, yi,     zi + 1);
        double n011 = hash3(xi,     yi + 1, zi + 1);
        double n111 = hash3(xi + 1, yi + 1, zi + 1);

        double x00 = Mth.lerp(u, n000, n100);
        double x10 = Mth.lerp(u, n010, n110);
        double x01 = Mth.lerp(u, n001, n101);
        double x11 = Mth.lerp(u, n011, n111);

        double y0 = Mth.lerp(v, x00, x10);
        double y1 = Mth.lerp(v, x01, x11);
        return Mth.lerp(w, y0, y1);
    }

    private double hash2(int x, int y) {
        long h = seed();
        // A shared multiplier would make (x, y) and (y, x) hash alike; a separate multiplier per
        // axis avoids that symmetry.
        h ^= x * 0x9E3779B97F4A7C15L;
        h ^= y * 0xC2B2AE3D27D4EB4FL;
        return toDouble(mix64(h));
    }

    private double hash3(int x, int y, int z) {
        long h = seed();
        h ^= x * 0x9E3779B97F4A7C15L;
        h ^= y * 0xC2B2AE3D27D4EB4FL;
        h ^= z * 0x165667B19E3779F9L;
        return toDouble(mix64(h));
    }

    private long mix64(long z) {
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        return z ^ (z >>> 31);
    }

    private double toDouble(long h) {
        // The top 53 bits fill a double's mantissa exactly, so the largest result is (2^53 - 1) /
        // 2^53.
        return (h >>> 11) * (1.0 / (1L << 53)); // -> [0,1)
    }

    private int fastFloor(double v) {
        int xi = (int) v;
        return v < xi ? xi - 1 : xi;
    }

    private double fade(double t) {
        // Quintic 6t^5 - 15t^4 + 10t^3, giving fade(0) = 0, fade(0.5) = 0.5 and fade(1) = 1, with
        // flat ends so neighbouring cells join smoothly.
        return t * t * t * (t * (t * 6 - 15) + 10);
    }
}
