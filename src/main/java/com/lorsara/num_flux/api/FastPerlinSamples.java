/*
 * Samples 3D gradient noise from a 256-entry permutation table, given integer cell coordinates and
 * fractional offsets inside the cell. It hashes the eight cell corners through the table, takes a
 * gradient dot product at each, and blends them with smoothstep weights.
 */
package com.lorsara.num_flux.api;

import net.minecraft.util.Mth;

public class FastPerlinSamples
{
	
	/**
	 * Uses yf as the vertical blend weight as well, which is the unscaled case.
	 */
	public static double sample(byte[] perm, int xi, int yi, int zi, double xf, double yf, double zf)
	{
		return sample(perm, xi, yi, zi, xf, yf, zf, yf);
	}

	/**
	 * Eight corner gradients are interpolated; perm needs at least 256 entries, since every lookup
	 * is masked to 0..255. The gradients take yf and the vertical blend takes fadeY, which differ
	 * when the noise is sampled with a vertical scale.
	 */
	public static double sample(byte[] perm, int xi, int yi, int zi, double xf, double yf, double zf, double fadeY)
    {
        // Offsets of the point from the far corner on each axis, used for the corners at index 1.
        double x1 = xf - 1.0D, y1 = yf - 1.0D, z1 = zf - 1.0D;

        // The corner hash is chained one axis at a time, x then y then z, each step masked to a
        // table index. The & 0xFF on the byte read turns negative bytes into 0..255.
        int h0 = perm[xi & 0xFF] & 0xFF;
        int h1 = perm[(xi + 1) & 0xFF] & 0xFF;

        int h00 = perm[(h0 + yi) & 0xFF] & 0xFF;
        int h01 = perm[(h0 + yi + 1) & 0xFF] & 0xFF;
        int h10 = perm[(h1 + yi) & 0xFF] & 0xFF;
        int h11 = perm[(h1 + yi + 1) & 0xFF] & 0xFF;

        double v000 = grad(perm[(h00 + zi) & 0xFF], xf, yf, zf);

        double v100 = grad(perm[(h10 + zi) & 0xFF], x1, yf, zf);
        double v010 = grad(perm[(h01 + zi) & 0xFF], xf, y1, zf);
        double v110 = grad(perm[(h11 + zi) & 0xFF], x1, y1, zf);

        double v001 = grad(perm[(h00 + zi + 1) & 0xFF], xf, yf, z1);
        double v101 = grad(perm[(h10 + zi + 1) & 0xFF], x1, yf, z1);
        double v011 = grad(perm[(h01 + zi + 1) & 0xFF], xf, y1, z1);
        double v111 = grad(perm[(h11 + zi + 1) & 0xFF], x1, y1, z1);

        double tx = Mth.smoothstep(xf);
        double ty = Mth.smoothstep(fadeY);
        double tz = Mth.smoothstep(zf);

        return Mth.lerp3(tx, ty, tz,
            v000, v100,
            v010, v110,
            v001, v101,
            v011, v111);
    }
	
	private static double grad(int hash, double x, double y, double z) 
	{
        // Only the low four bits of the hash choose a gradient. They pick which two of x, y and z
        // are summed and with which signs.
        int i = hash & 0xF;
        double u = i < 8 ? x : y;
        double v = i < 4 ? y : (i == 12 || i == 14 ? x : z);
        long sign1 = (i & 1) == 0 ? 0L : 1L;    
        long sign2 = ((i >>> 1) & 1) == 0 ? 0L : 1L;
        // XOR on bit 63 flips the IEEE sign bit, which is the same as negating the value, with no
        // branch. Bit 0 controls u and bit 1 controls v.
        long bits1 = Double.doubleToRawLongBits(u) ^ (sign1 << 63);
        long bits2 = Double.doubleToRawLongBits(v) ^ (sign2 << 63);
        return Double.longBitsToDouble(bits1) + Double.longBitsToDouble(bits2);
    }
}
