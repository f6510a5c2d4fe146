// Stand-in for the game's SimplexNoise (intermediary names): 2D and 3D simplex noise over a
// permutation table shuffled from the random source.
package net.minecraft;

public class class_3541 {
    private static final int[][] GRADIENT = {{1, 1, 0}, {-1, 1, 0}, {1, -1, 0}, {-1, -1, 0}, {1, 0, 1}, {-1, 0, 1},
            {1, 0, -1}, {-1, 0, -1}, {0, 1, 1}, {0, -1, 1}, {0, 1, -1}, {0, -1, -1}};
    private static final double F2 = 0.5 * (Math.sqrt(3.0) - 1.0), G2 = (3.0 - Math.sqrt(3.0)) / 6.0;
    private final int[] p;

    /**
     * The game's SimplexNoise first draws three doubles for its coordinate offsets and then
     * shuffles. This stub starts the shuffle at the source's first draw and keeps no offsets, so
     * the same seed gives a different table.
     */
    public class_3541(class_5819 random) {
        this.p = permutation(random::method_43048);
    }

    public double method_15433(double x, double y) {
        return value2D(this.p, x, y);
    }

    /** Shuffles 0..255 with the given bounded draw; the readable SimplexNoise stand-in shares it. */
    public static int[] permutation(java.util.function.IntUnaryOperator nextInt) {
        int[] p = new int[512];
        for (int i = 0; i < 256; i++) p[i] = i;
        for (int i = 0; i < 256; i++) {
            int j = nextInt.applyAsInt(256 - i) + i, t = p[i];
            p[i] = p[j];
            p[j] = t;
        }
        System.arraycopy(p, 0, p, 256, 256);
        return p;
    }

    private static double corner(int[] p, int hash, double x, double y, double z, double falloff) {
        double t = falloff - x * x - y * y - z * z;
        if (t < 0.0) return 0.0;
        int[] g = GRADIENT[p[hash & 255] % 12];
        t *= t;
        return t * t * (g[0] * x + g[1] * y + g[2] * z);
    }

    public static double value2D(int[] p, double x, double y) {
        double s = (x + y) * F2;
        int i = (int) Math.floor(x + s), j = (int) Math.floor(y + s);
        double t = (i + j) * G2;
        double x0 = x - (i - t), y0 = y - (j - t);
        int i1 = x0 > y0 ? 1 : 0, j1 = 1 - i1;
        double x1 = x0 - i1 + G2, y1 = y0 - j1 + G2, x2 = x0 - 1.0 + 2.0 * G2, y2 = y0 - 1.0 + 2.0 * G2;
        int ii = i & 255, jj = j & 255;
        return 70.0 * (corner(p, ii + p[jj], x0, y0, 0, 0.5) + corner(p, ii + i1 + p[jj + j1], x1, y1, 0, 0.5)
                + corner(p, ii + 1 + p[jj + 1], x2, y2, 0, 0.5));
    }

    public static double value3D(int[] p, double x, double y, double z) {
        double s = (x + y + z) / 3.0, g3 = 1.0 / 6.0;
        int i = (int) Math.floor(x + s), j = (int) Math.floor(y + s), k = (int) Math.floor(z + s);
        double t = (i + j + k) * g3;
        double x0 = x - (i - t), y0 = y - (j - t), z0 = z - (k - t);
        int[] o = x0 >= y0 ? (y0 >= z0 ? new int[] {1, 0, 0, 1, 1, 0} : x0 >= z0 ? new int[] {1, 0, 0, 1, 0, 1} : new int[] {0, 0, 1, 1, 0, 1})
                : (y0 < z0 ? new int[] {0, 0, 1, 0, 1, 1} : x0 < z0 ? new int[] {0, 1, 0, 0, 1, 1} : new int[] {0, 1, 0, 1, 1, 0});
        int ii = i & 255, jj = j & 255, kk = k & 255;
        double sum = corner(p, ii + p[jj + p[kk]], x0, y0, z0, 0.6);
        sum += corner(p, ii + o[0] + p[jj + o[1] + p[kk + o[2]]], x0 - o[0] + g3, y0 - o[1] + g3, z0 - o[2] + g3, 0.6);
        sum += corner(p, ii + o[3] + p[jj + o[4] + p[kk + o[5]]], x0 - o[3] + 2 * g3, y0 - o[4] + 2 * g3, z0 - o[5] + 2 * g3, 0.6);
        sum += corner(p, ii + 1 + p[jj + 1 + p[kk + 1]], x0 - 0.5, y0 - 0.5, z0 - 0.5, 0.6);
        return 32.0 * sum;
    }
}
