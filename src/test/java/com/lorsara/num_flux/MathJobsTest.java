/*
 * Compares game numeric routines, after Loader.start, against exact references. Spline evaluation
 * is checked against a hand-built cubic Hermite, and matrix decomposition against the matrix it
 * came from. Gaussian draws are checked against a table generator and the normal distribution.
 * Fast exp, log, inverse square root, cosine, atan2 and ray-box tests are checked against
 * java.lang.Math or worked cases. Most fast routines are run through both the api and the math
 * FluxMath with the same inputs and tolerances.
 */
package com.lorsara.num_flux;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorsara.num_flux.api.FluxMath;
import com.lorsara.num_flux.api.TableGaussianGenerator;

import java.util.List;
import java.util.function.DoubleSupplier;

import loader.Loader;
import net.minecraft.class_243;
import net.minecraft.class_238;
import net.minecraft.class_5819;
import net.minecraft.class_6492;
import net.minecraft.class_6501;
import net.minecraft.class_7837;
import net.minecraft.world.level.levelgen.SingleThreadedRandomSource;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.apache.commons.lang3.tuple.Triple;
import org.joml.Matrix3f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MathJobsTest {
    @BeforeAll
    static void start() throws Exception {
        Loader.start();
    }

    @Test
    void splineExtendsItsEndsAndBlendsBetweenPoints() {
        // The coordinate returns its input, so method_41296(x) samples at x. Points 0, 2, 4 carry
        // constant values 1, 3, 2 and slopes 0.5, 1, -1.
        class_6501<Float> coordinate = x -> x;
        var spline = new class_6492.class_6738<Float, class_6501<Float>>(coordinate, new float[] {0, 2, 4},
                List.<class_6492<Float, class_6501<Float>>>of(c -> 1, c -> 3, c -> 2), new float[] {0.5F, 1, -1});
        // Outside the points the spline follows the end slope: 1 + 0.5 * (-2 - 0) = 0 at -2, and 2
        // + (-1) * (6 - 4) = 0 at 6.
        assertEquals(0.0F, spline.method_41296(-2.0F), 1e-6);
        assertEquals(1.0F, spline.method_41296(0.0F), 1e-6);
        // At 0.5 the segment 0..2 has width h = 2 and t = 0.25. The Hermite basis scales both end
        // slopes by h.
        float t = 0.25F, h = 2;
        float hermite = (2 * t * t * t - 3 * t * t + 1) * 1 + (t * t * t - 2 * t * t + t) * h * 0.5F + (-2 * t * t * t + 3 * t * t) * 3 + (t * t * t - t * t) * h;
        assertEquals(hermite, spline.method_41296(0.5F), 1e-5);
        assertEquals(3.0F, spline.method_41296(2.0F), 1e-6);
        assertEquals(0.0F, spline.method_41296(6.0F), 1e-6);
        // With slope 0, value plus slope times distance would be 0 times infinity, which is NaN.
        // The expected 5 therefore requires a zero slope to leave the value as is.
        var flat = new class_6492.class_6738<Float, class_6501<Float>>(coordinate, new float[] {1}, List.<class_6492<Float, class_6501<Float>>>of(c -> 5), new float[] {0});
        assertEquals(5.0F, flat.method_41296(Float.NEGATIVE_INFINITY));
    }

    @Test
    void decompositionGivesTheMatrixBack() {
        // The three inputs are a rotated and scaled matrix, a general one, and one whose second
        // row is almost twice the first.
        Matrix3f[] matrices = {new Matrix3f().rotationXYZ(0.3F, -1.1F, 2.0F).scale(2.0F, 0.5F, 3.0F),
                new Matrix3f(1.0F, 2.0F, -0.5F, 0.3F, -1.0F, 2.5F, 4.0F, 0.2F, 1.0F),
                new Matrix3f(1.0F, 2.0F, 3.0F, 2.0F, 4.0F, 6.0001F, 0.5F, -1.0F, 0.25F)};
        for (Matrix3f matrix : matrices) {
            // A copy goes in, so any change the method makes to its argument cannot touch the
            // matrix compared against. Left rotation, then scales, then right rotation must
            // rebuild all nine entries within 1e-3.
            Triple<Quaternionf, Vector3f, Quaternionf> svd = class_7837.method_46412(new Matrix3f(matrix));
            Matrix3f product = new Matrix3f().rotation(svd.getLeft()).scale(svd.getMiddle()).rotate(svd.getRight());
            for (int i = 0; i < 9; i++) assertEquals(matrix.get(i / 3, i % 3), product.get(i / 3, i % 3), 1e-3, matrix + " gave " + product);
        }
    }

    /**
     * Needs mean 0 and variance 1 within 0.02 over 100,000 draws. It also needs more than 10 draws
     * beyond 3.5, where a standard normal puts about 46, so a generator that never reaches that
     * far fails.
     */
    private static void assertNormal(DoubleSupplier draw) {
        double sum = 0, squares = 0;
        int tail = 0;
        for (int i = 0; i < 100_000; i++) {
            double x = draw.getAsDouble();
            sum += x;
            squares += x * x;
            if (Math.abs(x) > 3.5) tail++;
        }
        double mean = sum / 100_000;
        assertEquals(0.0, mean, 0.02);
        assertEquals(1.0, squares / 100_000 - mean * mean, 0.02);
        assertTrue(tail > 10, tail + " draws beyond 3.5");
    }

    @Test
    void gaussianDrawsComeFromTheTable() {
        SingleThreadedRandomSource random = new SingleThreadedRandomSource(9L);
        TableGaussianGenerator table = new TableGaussianGenerator(new SingleThreadedRandomSource(9L));
        // With equal seeds, each of 100 draws from the plain source equals the table generator's,
        // so its nextGaussian goes through the table.
        for (int i = 0; i < 100; i++) assertEquals(table.nextGaussian(), random.nextGaussian());
        assertNormal(random::nextGaussian);
        assertNormal(new com.lorsara.num_flux.math.TableGaussianGenerator(class_5819.create(9L))::method_38996);
    }

    @Test
    void fastExpAndLog() {
        // Relative tolerance is 1e-3 from -7.99 to 8 in steps of 0.037.
        for (float x = -7.99F; x < 8.0F; x += 0.037F) {
            assertEquals(Math.exp(x), FluxMath.fastExp(x), 1e-3 * Math.exp(x));
            assertEquals(Math.exp(x), com.lorsara.num_flux.math.FluxMath.fastExp(x), 1e-3 * Math.exp(x));
        }
        // At -8 and below the result must be exactly 0, and at 8 and above exactly (float) e^8, so
        // inputs are clamped to that range.
        for (float x : new float[] {-8.0F, -9.0F, 8.0F, 9.0F}) {
            float expected = x < 0 ? 0.0F : (float) Math.exp(8.0);
            assertEquals(expected, FluxMath.fastExp(x));
            assertEquals(expected, com.lorsara.num_flux.math.FluxMath.fastExp(x));
        }
        // Log is checked from 1e-30 to 1e30, each x 1.37 times the last, with absolute error 0.01.
        for (float x = 1e-30F; x < 1e30F; x *= 1.37F) {
            assertEquals(Math.log(x), FluxMath.fastLog(x), 0.01);
            assertEquals(Math.log(x), com.lorsara.num_flux.math.FluxMath.fastLog(x), 0.01);
        }
    }

    @Test
    void invsqrtAndCosFromSin() {
        // Relative error is 1e-4 for the float and double forms, with x growing by 1.91 each step.
        for (float x = 1e-20F; x < 1e20F; x *= 1.91F) {
            assertEquals(1 / Math.sqrt(x), FluxMath.invsqrt(x), 1e-4 / Math.sqrt(x));
            assertEquals(1 / Math.sqrt(x), com.lorsara.num_flux.math.FluxMath.invsqrt(x), 1e-4 / Math.sqrt(x));
            assertEquals(1 / Math.sqrt(x), com.lorsara.num_flux.math.FluxMath.invsqrt((double) x), 1e-4 / Math.sqrt(x));
        }
        // Each pair is input then required result: NaN stays NaN, 0 gives positive infinity, a
        // negative gives NaN, and infinity gives 0.
        float[][] special = {{Float.NaN, Float.NaN}, {0.0F, Float.POSITIVE_INFINITY}, {-4.0F, Float.NaN}, {Float.POSITIVE_INFINITY, 0.0F}};
        for (float[] c : special) {
            assertEquals(c[1], FluxMath.invsqrt(c[0]));
            assertEquals(c[1], com.lorsara.num_flux.math.FluxMath.invsqrt(c[0]));
            assertEquals(c[1], com.lorsara.num_flux.math.FluxMath.invsqrt((double) c[0]));
        }
        // The angle decides the sign. At 2.5 the sine is about 0.598 and the cosine about -0.801,
        // while at 0.64 the sine is nearly the same but the cosine is positive.
        for (float angle = -3.1F; angle < 3.1F; angle += 0.05F) {
            float sin = (float) Math.sin(angle);
            assertEquals(Math.cos(angle), FluxMath.cosFromSin(sin, angle), 1e-3);
            assertEquals(Math.cos(angle), com.lorsara.num_flux.math.FluxMath.cosFromSin(sin, angle), 1e-3);
        }
        assertEquals(25.0F, FluxMath.lengthSquared(3, 4));
        assertEquals(25.0F, com.lorsara.num_flux.math.FluxMath.lengthSquared(3, 4));
    }

    @Test
    void fastAtan2InEveryQuadrant() {
        // The origin has no direction, and the result must be exactly 0.
        assertEquals(0.0F, FluxMath.fastAtan2(0, 0));
        for (double angle = -Math.PI + 0.01; angle < Math.PI; angle += 0.013) {
            float y = (float) (3 * Math.sin(angle)), x = (float) (3 * Math.cos(angle));
            assertEquals(Math.atan2(y, x), FluxMath.fastAtan2(y, x), 1e-3);
        }
    }

    @Test
    void rayBoxSeparatingAxes() {
        // Each row is origin x, y, z, then direction x, y, z, then 1 for a hit; the box is the
        // unit cube. Row three points away and misses, so this is a ray and not a line. Row five,
        // slope 0.5 from (-5,-5), is at y -2.5 when x reaches 0 and misses. Row six, slope 1,
        // crosses from (0,0) to (1,1).
        double[][] rays = {{-5, 0.5, 0.5, 1, 0, 0, 1}, {0.5, 0.5, 0.5, 0, -1, 0.3, 1}, {-5, 0.5, 0.5, -1, 0, 0, 0},
                {-5, 3, 0.5, 1, 0, 0, 0}, {-5, -5, 0.5, 1, 0.5, 0, 0}, {-5, -5, 0.5, 1, 1, 0, 1}};
        for (double[] r : rays) {
            boolean hits = r[6] == 1;
            assertEquals(hits, FluxMath.rayBoxSAT(new Vec3(r[0], r[1], r[2]), new Vec3(r[3], r[4], r[5]), new AABB(0, 0, 0, 1, 1, 1)));
            assertEquals(hits, com.lorsara.num_flux.math.FluxMath.rayBoxSAT(new class_243(r[0], r[1], r[2]), new class_243(r[3], r[4], r[5]), new class_238(0, 0, 0, 1, 1, 1)));
        }
    }
}
