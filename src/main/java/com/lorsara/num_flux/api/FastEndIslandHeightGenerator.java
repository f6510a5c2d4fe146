/*
 * Computes a height value for a column of the End terrain at cell coordinates x and z. The value
 * is the largest of a central falloff around the origin and one falloff for each noise-selected
 * island point in a 25 by 25 grid of half-resolution cells around the column. A static block fills
 * a distance table once for every grid offset and each of the nine possible parity remainders of x
 * and z. getHeightValue then looks up distances from that table instead of taking a square root
 * per neighbour.
 */
package com.lorsara.num_flux.api;

import net.minecraft.util.Mth;
import net.minecraft.world.level.levelgen.synth.SimplexNoise;

public class FastEndIslandHeightGenerator
{
	
	private static final int SEARCH_RADIUS = 12;
    private static final int SEARCH_COUNT = (2 * SEARCH_RADIUS + 1) * (2 * SEARCH_RADIUS + 1);
    private static final int REMAINDER_VARIANTS = 9;
    
    private static final int[] OFF_X = new int[SEARCH_COUNT];
    private static final int[] OFF_Z = new int[SEARCH_COUNT];
    /**
     * Rows are indexed by (remX + 1) * 3 + (remZ + 1), for remainders -1..1. Columns follow the
     * same ox-outer, oz-inner order that getHeightValue walks, so a shared running index lines up.
     */
    private static final float[][] DIST_BY_REMAINDER = new float[REMAINDER_VARIANTS][SEARCH_COUNT];
    
    static {
        int idx = 0;
        for (int ox = -SEARCH_RADIUS; ox <= SEARCH_RADIUS; ox++)
        {
            for (int oz = -SEARCH_RADIUS; oz <= SEARCH_RADIUS; oz++)
            {
                OFF_X[idx] = ox;
                OFF_Z[idx] = oz;
                for (int remX = -1; remX <= 1; remX++)
                {
                    for (int remZ = -1; remZ <= 1; remZ++)
                    {
                        int tableIndex = (remX + 1) * 3 + (remZ + 1);
                        // Since x = 2 * cx + remX and the island sits at 2 * (cx + ox), the offset
                        // from column to island is remX - 2 * ox. It does not depend on cx, which
                        // is why it can be tabled.
                        int h = remX - ox * 2;
                        int s = remZ - oz * 2;
                        DIST_BY_REMAINDER[tableIndex][idx] = Mth.sqrt((float)h * h + s * s);
                    }
                }
                idx++;
            }
        }
    }
	
	public static float getHeightValue(SimplexNoise noise, int x, int z)
	{
		// Java division and remainder truncate toward zero, so the remainders are -1, 0 or 1: x =
		// 5 gives cx = 2, remX = 1, and x = -5 gives cx = -2, remX = -1.
		int cx = x / 2;
        int cz = z / 2;
        int remX = x % 2;
        int remZ = z % 2;

        float height = 100.0F - Mth.sqrt((float) x * x + (float) z * z) * 8.0F;
        height = Mth.clamp(height, -100.0F, 80.0F);

        int tableIndex = (remX + 1) * 3 + (remZ + 1);
        float[] distTable = DIST_BY_REMAINDER[tableIndex];

        int idx = 0;
        for (int ox = -SEARCH_RADIUS; ox <= SEARCH_RADIUS; ++ox) 
        {
            for (int oz = -SEARCH_RADIUS; oz <= SEARCH_RADIUS; ++oz) 
            {
                // Widening to long keeps qx * qx from overflowing int for large coordinates.
                long qx = (long) cx + ox;
                long qz = (long) cz + oz;
                // Outer islands are only considered beyond 64 cells from the origin (4096 = 64
                // squared), and only where the noise falls below -0.9.
                if (qx * qx + qz * qz > 4096L && noise.getValue(qx, qz) < -0.9D) 
                {
                    long absQ  = qx < 0 ? -qx : qx;
                    long absR = qz < 0 ? -qz : qz;
                    // The per-island slope lies in 9..21. For qx = 3, qz = 5: 3 * 7 + 5 * 4 = 41,
                    // 41 % 13 = 2, so the scale is 11.
                    float scale = (float)((absQ % 13L) * 7L + (absR % 13L) * 4L) % 13.0F + 9.0F;
                    float candidate = 100.0F - distTable[idx] * scale;
                    candidate = Mth.clamp(candidate, -100.0F, 80.0F);
                    if (candidate > height) 
                    {
                        height = candidate;
                    }
                }
                idx++;
            }
        }
        return height;
	}
}
