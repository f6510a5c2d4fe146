/*
 * Gathers standalone numeric helpers: a ray against axis-aligned box overlap test, and float
 * approximations of atan2, inverse square root, cosine from sine, natural log and exp. cosFromSin
 * builds its square root from invsqrt, and fastExp reads a lookup table filled once when the class
 * loads. The other methods keep no state and call nothing else in the class.
 */
package com.lorsara.num_flux.api;

import net.minecraft.util.Mth;
import net.minecraft.util.Util;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class FluxMath
{
	
	public static final float NORMALIZE_EPSILON = 1e-12F;
	public static final int[] ZERO = new int[0], SINGLE = new int[] {0};
    
	/**
	 * Separating-axis test of a ray against a box, with everything taken relative to the box
	 * centre. The first three checks reject when the origin lies outside a slab and the ray does
	 * not head back toward it. The last three test the axes given by dir crossed with each box
	 * axis. A zero dir component with the origin outside that slab counts as a miss, and dir need
	 * not be unit length.
	 */
	public static boolean rayBoxSAT(Vec3 origin, Vec3 dir, AABB box) 
    {
	    double cx = 0.5 * (box.minX + box.maxX);
	    double cy = 0.5 * (box.minY + box.maxY);
	    double cz = 0.5 * (box.minZ + box.maxZ);

	    double ex = 0.5 * (box.maxX - box.minX);
	    double ey = 0.5 * (box.maxY - box.minY);
	    double ez = 0.5 * (box.maxZ - box.minZ);

	    double ox = origin.x - cx;
	    double oy = origin.y - cy;
	    double oz = origin.z - cz;

	    double adx = dir.x < 0.0 ? -dir.x : dir.x;
	    double ady = dir.y < 0.0 ? -dir.y : dir.y;
	    double adz = dir.z < 0.0 ? -dir.z : dir.z;

	    double t;

	    if ((ox < -ex || ox > ex) && ox * dir.x >= 0.0)
	        return false;
	    
	    if ((oy < -ey || oy > ey) && oy * dir.y >= 0.0)
	        return false;
	    
	    if ((oz < -ez || oz > ez) && oz * dir.z >= 0.0)
	        return false;

	    // This is the x component of dir × offset. It is compared against the box's projected
	    // radius on that axis.
	    t = dir.y * oz - dir.z * oy;
	    if ((t < 0.0 ? -t : t) > ey * adz + ez * ady)
	        return false;

	    t = dir.z * ox - dir.x * oz;
	    if ((t < 0.0 ? -t : t) > ex * adz + ez * adx)
	        return false;

	    t = dir.x * oy - dir.y * ox;
	    return (t < 0.0 ? -t : t) <= ex * ady + ey * adx;
    }
    
    /**
     * Approximates atan2 with a cubic-in-s polynomial on the ratio min/max in 0..1, then folds the
     * result into the right octant and quadrant. For y = 1, x = 1: a = 1, r = 0.995354 - 0.288679
     * + 0.079331 = 0.786006, close to π/4. The input (0, 0) returns 0.
     */
    public static float fastAtan2(float y, float x) 
    {
        if (x == 0.0f && y == 0.0f) 
            return 0.0f; 

        float absX = Math.abs(x);
        float absY = Math.abs(y);

        float a = Math.min(absX, absY) / Math.max(absX, absY);
        
        float s = a * a;

        float r = a * (0.995354f + s * (-0.288679f + s * 0.079331f));

        if (absY > absX) {
            r = (float) (Math.PI * 0.5f) - r;
        }
        if (x < 0.0f) {
            r = (float)Math.PI - r;
        }
        if (y < 0.0f) {
            r = -r;
        }
        return r;
    }

    public static float lengthSquared(float x, float y) 
    {
        return x * x + y * y;
    }

    /**
     * Halving the float's bit pattern and subtracting it from the constant gives a first estimate,
     * which two Newton steps refine. NaN and negative inputs give NaN, zero gives +infinity and
     * +infinity gives 0.
     */
    public static float invsqrt(float x) 
    {
        final int MAGIC = 0x5F3759DF; 

        if (Float.isNaN(x)) return Float.NaN;
        if (x == 0.0f)      return Float.POSITIVE_INFINITY;
        if (x <  0.0f)      return Float.NaN;        
        if (!Float.isFinite(x)) return 0.0f;

        float y = Float.intBitsToFloat(MAGIC - (Float.floatToRawIntBits(x) >> 1));

        y = y * (1.5f - 0.5f * x * y * y);
        y = y * (1.5f - 0.5f * x * y * y);

        return y;
    }

    /**
     * Returns sqrt(1 - s²) as t * invsqrt(t), with s clamped to [-1, 1] and the sign taken from
     * cos(halfAngle). For s = 0.6: t = 0.64 and the magnitude is about 0.8. When t reaches 0 the
     * result is a zero signed like halfAngle.
     */
    public static float cosFromSin(float sinHalf, float halfAngle) 
    {
        if (Float.isNaN(sinHalf) || Float.isNaN(halfAngle)) 
            return Float.NaN;

        float s = sinHalf;
        if (s > 1.0f) s = 1.0f; else if (s < -1.0f) s = -1.0f;

        float t = 1.0f - s * s;

        if (t <= 0.0f) {
            return Math.copySign(0.0f, halfAngle);
        }

        float cosAbs = t * invsqrt(t);
        return Math.copySign(cosAbs, Mth.cos(halfAngle));
    }
	
    /**
     * Expects a positive normal float. The unbiased exponent plus a corrected mantissa fraction
     * approximates log2, which is then scaled by ln 2. x = 1 gives exponent 0 and mantissa 0, so
     * 0; x = 2 gives ln 2.
     */
    public static float fastLog(float x) 
    {
        final float LN2 = 0.693147180559945309417f; 

        int bits = Float.floatToIntBits(x);
        int exp = ((bits >> 23) & 0xFF) - 127;
        float mant = (bits & 0x7FFFFF) / (float)(1 << 23);

        float log2 = exp + mant + mant * (1.0f - mant) * 0.346607f;
        return log2 * LN2;
    }
    
    private static final int EXP_LUT_SIZE = 1 << 12;
    /**
     * The table holds 256 entries per unit of x.
     */
    private static final float EXP_LUT_SCALE = EXP_LUT_SIZE / 16.0f;
    /**
     * This covers [-8, 8] in 4096 steps, so one step is 1/256. The extra final slot lets ix + 1
     * stay in bounds.
     */
    private static final float[] EXP_LUT = Util.make(new float[EXP_LUT_SIZE + 2], arr -> 
    {
    	for (int i = 0; i <= EXP_LUT_SIZE; ++i) 
        {
            arr[i] = (float) Math.exp(i / EXP_LUT_SCALE - 8);
        }
        arr[EXP_LUT_SIZE + 1] = arr[EXP_LUT_SIZE];
    });

    /**
     * Interpolates linearly between neighbouring table entries. For x = 0: fx = 2048, ix = 2048, t
     * = 0, giving arr[2048] = exp(0) = 1. Inputs of -8 or below give 0, and inputs of 8 or above
     * give exp(8).
     */
    public static float fastExp(float x) 
    {
    	if (x <= -8f) return 0f;
        if (x >= 8f)  return (float) Math.exp(8.0);

        float fx = (x + 8f) * EXP_LUT_SCALE;
        int ix = (int) fx;
        float t = fx - ix;
        return EXP_LUT[ix] + t * (EXP_LUT[ix + 1] - EXP_LUT[ix]);
    }
}
