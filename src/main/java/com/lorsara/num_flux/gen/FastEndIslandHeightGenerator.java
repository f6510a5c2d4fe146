/*
 * Computes an End island height value for a block column as the maximum of a centre falloff and
 * the falloffs of qualifying cells in a 25×25 square around it. A static block fills shared tables
 * once, at class init: the offsets of the square and the distance term of every offset for each of
 * the nine remainder cases. getHeightValue then only looks these values up, and nothing writes to
 * the tables afterwards.
 */
package com.lorsara.num_flux.gen;

import net.minecraft.class_3532;
import net.minecraft.class_3541;

public class FastEndIslandHeightGenerator {

    private static final int SEARCH_RADIUS = 12;
    private static final int SEARCH_SIZE   = SEARCH_RADIUS * 2 + 1;   // 25
    private static final int SEARCH_COUNT  = SEARCH_SIZE * SEARCH_SIZE; // 625
    /**
     * Java's % keeps the dividend's sign, so x % 2 is -1, 0 or 1, giving 3 × 3 = 9 remainder
     * combinations.
     */
    private static final int REMAINDER_VARIANTS = 9;

    private static final int[]       OFF_X              = new int[SEARCH_COUNT];
    private static final int[]       OFF_Z              = new int[SEARCH_COUNT];
    private static final float[][]   DIST_BY_REMAINDER  = new float[REMAINDER_VARIANTS][SEARCH_COUNT];

    static {
        int idx = 0;
        for (int ox = -SEARCH_RADIUS; ox <= SEARCH_RADIUS; ox++) {
            for (int oz = -SEARCH_RADIUS; oz <= SEARCH_RADIUS; oz++) {
                OFF_X[idx] = ox;
                OFF_Z[idx] = oz;

                for (int remX = -1; remX <= 1; remX++) {
                    for (int remZ = -1; remZ <= 1; remZ++) {
                        // Maps (remX, remZ), each -1..1, to rows 0..8; e.g. remX = 1, remZ = -1
                        // gives 2*3+0 = 6. getHeightValue must use the same formula.
                        int tableIndex = (remX + 1) * 3 + (remZ + 1);
                        int h = remX - ox * 2;
                        int s = remZ - oz * 2;
                        DIST_BY_REMAINDER[tableIndex][idx] = class_3532.method_15355(h * h + s * s);
                    }
                }
                idx++;
            }
        }
    }

    /**
     * Computes the End island height value for the given coordinates,
     * using precomputed distances for every search offset and remainder combination.
     */
    public static float getHeightValue(class_3541 noise, int x, int z) {
        // Division truncates toward zero, so x = -3 gives cellX = -1 and remX = -1, which is why
        // negative remainders have their own tables.
        int cellX = x / 2;
        int cellZ = z / 2;
        int remX = x % 2;
        int remZ = z % 2;

        float height = 100.0F - class_3532.method_15355(x * x + z * z) * 8.0F;
        height = class_3532.method_15363(height, -100.0F, 80.0F);

        int tableIndex = (remX + 1) * 3 + (remZ + 1);
        float[] distTable = DIST_BY_REMAINDER[tableIndex];

        for (int idx = 0; idx < SEARCH_COUNT; idx++) {
            int qx = cellX + OFF_X[idx];
            int qz = cellZ + OFF_Z[idx];

            long radiusSq = (long) qx * qx + (long) qz * qz;
            // A cell counts only when its squared cell distance exceeds 4096 (64 cells) and its
            // noise value is below -0.9; the long arithmetic keeps the square from overflowing.
            if (radiusSq > 4096L && !(noise.method_15433(qx, qz) >= -0.9F)) {
                long absQ = qx < 0 ? -(long) qx : qx;
                long absR = qz < 0 ? -(long) qz : qz;

                // Per-cell multiplier in 9..21; e.g. qx = 70, qz = -5 gives (5*7 + 5*4) % 13 + 9 =
                // 3 + 9 = 12.
                float scale = ((absQ % 13L * 7L + absR % 13L * 4L) % 13L + 9L);
                float candidate = 100.0F - distTable[idx] * scale;
                candidate = class_3532.method_15363(candidate, -100.0F, 80.0F);

                // Keeping the larger value makes the result the maximum over the base and all
                // counted cells.
                if (candidate > height) height = candidate;
            }
        }
        return height;
    }
}
