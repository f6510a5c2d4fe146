/*
 * Static numeric helpers: a separating-axis ray/box test, guarded fast inverse square roots, a
 * signed cosine from a sine, and bit-trick and lookup-table approximations of ln and exp. The exp
 * table is built once at class init and only read by fastExp, and cosFromSin relies on
 * invsqrt(float).
 */
package com.lorsara.num_flux.math;

import net.minecraft.class_156;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3532;

public class FluxMath {

    public static final int[] ZERO = new int[0];
    public static final int[] SINGLE = {0};

    public static final float NORMALIZE_EPSILON = 1.0E-12F;

    /**
     * Seed for the float invsqrt estimate: subtracting half the input's bits gives a first guess
     * that two Newton steps refine.
     */
    private static final int MAGIC = 0x5f3759df;

    /**
     * Separating-axis test of a ray against the box's centre and half-extents. The first three
     * checks reject when the origin is outside a slab and dir points away from it or along it; the
     * last three test the axes dir × each box axis. dir need not be unit length. Example: box
     * 0..2, origin (-1,1,1), dir (1,0,0) passes all six and gives true; a zero dir gives true only
     * from inside.
     */
    public static boolean rayBoxSAT(class_243 origin, class_243 dir, class_238 box) {
        double cx = (box.field_1323 + box.field_1320) * 0.5;
        double cy = (box.field_1322 + box.field_1325) * 0.5;
        double cz = (box.field_1321 + box.field_1324) * 0.5;

        double ex = (box.field_1320 - box.field_1323) * 0.5;
        double ey = (box.field_1325 - box.field_1322) * 0.5;
        double ez = (box.field_1324 - box.field_1321) * 0.5;

        double ox = origin.field_1352 - cx;
        double oy = origin.field_1351 - cy;
        double oz = origin.field_1350 - cz;

        double adx = dir.field_1352 < 0.0 ? -dir.field_1352 : dir.field_1352;
        double ady = dir.field_1351 < 0.0 ? -dir.field_1351 : dir.field_1351;
        double adz = dir.field_1350 < 0.0 ? -dir.field_1350 : dir.field_1350;

        if ((ox < -ex || ox > ex) && ox * dir.field_1352 >= 0.0) return false;
        if ((oy < -ey || oy > ey) && oy * dir.field_1351 >= 0.0) return false;
        if ((oz < -ez || oz > ez) && oz * dir.field_1350 >= 0.0) return false;

        double p;
        p = dir.field_1351 * oz - dir.field_1350 * oy;
        if ((p < 0.0 ? -p : p) > ey * adz + ez * ady) return false;

        p = dir.field_1350 * ox - dir.field_1352 * oz;
        if ((p < 0.0 ? -p : p) > ex * adz + ez * adx) return false;

        p = dir.field_1352 * oy - dir.field_1351 * ox;
        return (p < 0.0 ? -p : p) <= ex * ady + ey * adx;
    }

    public static float lengthSquared(float xx, float yy) {
        return xx * xx + yy * yy;
    }

    /**
     * The special cases return fixed results first because the bit trick gives meaningless
     * estimates for them; e.g. invsqrt(0) is +∞ and invsqrt(-1) is NaN.
     */
    public static float invsqrt(float x) {
        if (Float.isNaN(x)) {
            return Float.NaN;
        }
        if (x == 0.0F) {
            return Float.POSITIVE_INFINITY;
        }
        if (x < 0.0F) {
            return Float.NaN;
        }
        if (Float.isInfinite(x)) {
            return 0.0F;
        }

        float y;
        y = Float.intBitsToFloat(MAGIC - (Float.floatToRawIntBits(x) >> 1));
        // Each line is one Newton step, y(1.5 - 0.5xy²), toward 1/√x.
        y *= 1.5F - 0.5F * x * y * y;
        y *= 1.5F - 0.5F * x * y * y;
        return y;
    }

    public static double invsqrt(double x) {
        if (Double.isNaN(x)) {
            return Double.NaN;
        }
        if (x == 0.0) {
            return Double.POSITIVE_INFINITY;
        }
        if (x < 0.0) {
            return Double.NaN;
        }
        if (Double.isInfinite(x)) {
            return 0.0;
        }

        double y;
        // 64-bit counterpart of MAGIC for the initial estimate
        y = Double.longBitsToDouble(0x5FE6EB50C7B537A9L - (Double.doubleToRawLongBits(x) >> 1));
        y *= 1.5 - 0.5 * x * y * y;
        y *= 1.5 - 0.5 * x * y * y;
        return y;
    }

    // cos(halfAngle) from its sine; the sign is taken from halfAngle
    public static float cosFromSin(float sinHalf, float halfAngle) {
        float t = 1.0F - sinHalf * sinHalf;
        // t*invsqrt(t) is √t; t ≤ 0 gives 0 directly because invsqrt(0) is infinite and 0 times
        // infinity is NaN.
        float cos = t <= 0.0F ? 0.0F : t * invsqrt(t);
        float a = halfAngle + (float) (Math.PI / 2.0);
        // Wraps a into one turn, and the cosine is negative when the wrapped value is π or more;
        // e.g. halfAngle = π gives a = 1.5π with no turn to remove, so -cos.
        a -= 2.0F * (float) Math.PI * class_3532.method_15375(a / (2.0F * (float) Math.PI));
        return a >= (float) Math.PI ? -cos : cos;
    }

    public static float fastLog(float x) {
        int bits = Float.floatToIntBits(x);
        // The sign bit is masked out, so only the exponent and the mantissa fraction of the
        // magnitude enter; e.g. x = 8 gives exp 3, mant 0 and about 3 × 0.693 = 2.079.
        int exp = ((bits >> 23) & 0xff) - 127;
        float mant = (bits & 0x7FFFFF) / 8388608.0F;
        float log2 = exp + mant + mant * (1.0F - mant) * 0.346607F;
        return log2 * 0.6931472F;
    }

    private static final int EXP_LUT_SIZE = 4096;
    /**
     * 256 slots per unit of x across 16 units, covering -8..8.
     */
    private static final float EXP_LUT_SCALE = EXP_LUT_SIZE / 16.0F;
    private static final float[] EXP_LUT = class_156.method_654(new float[EXP_LUT_SIZE + 2], lut -> {
        for (int i = 0; i <= EXP_LUT_SIZE; i++) {
            lut[i] = (float) Math.exp(i / EXP_LUT_SCALE - 8.0F); // e^x for x in  [-8..8]
        }

        // The duplicated last entry keeps ix + 1 in bounds if rounding lets ix reach EXP_LUT_SIZE.
        lut[EXP_LUT_SIZE + 1] = lut[EXP_LUT_SIZE];
    });

    public static float fastExp(float x) {
        // Outside -8..8 the table is skipped: -8 and below gives 0, and 8 and above gives e^8.
        if (x <= -8.0F) return 0.0F;
        if (x >= 8.0F) return (float) Math.exp(8.0);
        float fx = (x + 8.0F) * EXP_LUT_SCALE;
        int ix = (int) fx;
        float t = fx - ix;
        // Linear interpolation between neighbouring entries; e.g. x = 0 gives fx = 2048 and t = 0,
        // so exactly lut[2048] = 1.
        return EXP_LUT[ix] + t * (EXP_LUT[ix + 1] - EXP_LUT[ix]);
    }

}
