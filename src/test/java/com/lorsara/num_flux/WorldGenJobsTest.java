/*
 * Checks world-generation pieces after Loader.start: bedrock retrogen bits, End island heights,
 * biome settings caching in the flat level source, noise and the aquifer grid. Island heights are
 * compared against a formula written out in the test and against the api generator. The improved,
 * simplex and fast Perlin noises are checked for seed determinism, for agreement across integer
 * boundaries within 1e-6, and against worked values. The aquifer grid is checked for floor
 * division.
 */
package com.lorsara.num_flux;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorsara.num_flux.api.FastEndIslandHeightGenerator;
import com.lorsara.num_flux.math.noise.FastPerlinSamples;

import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Random;

import loader.Loader;
import net.minecraft.class_1959;
import net.minecraft.class_2897;
import net.minecraft.class_3232;
import net.minecraft.class_3541;
import net.minecraft.class_5485;
import net.minecraft.class_5819;
import net.minecraft.class_6350;
import net.minecraft.class_6746;
import net.minecraft.class_6880;
import net.minecraft.class_6916;
import net.minecraft.util.Mth;
import net.minecraft.world.level.levelgen.SingleThreadedRandomSource;
import net.minecraft.world.level.levelgen.synth.ImprovedNoise;
import net.minecraft.world.level.levelgen.synth.SimplexNoise;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WorldGenJobsTest {
    /**
     * Sixteen gradient vectors: twelve cube edge directions, then entries 0, 9, 1 and 11 repeated.
     */
    private static final int[][] GRADIENTS = {{1, 1, 0}, {-1, 1, 0}, {1, -1, 0}, {-1, -1, 0}, {1, 0, 1}, {-1, 0, 1}, {1, 0, -1}, {-1, 0, -1},
            {0, 1, 1}, {0, -1, 1}, {0, 1, -1}, {0, -1, -1}, {1, 1, 0}, {0, -1, 1}, {-1, 1, 0}, {0, -1, -1}};

    @BeforeAll
    static void start() throws Exception {
        Loader.start();
    }

    @Test
    void retrogenReadsTheBedrockBitsOfEachColumn() {
        // Bits are indexed x + z * 16, so bit 35 is (3, 2) and bit 240 is (0, 15), while (2, 3)
        // would be bit 50, which is unset.
        BitSet holes = new BitSet();
        holes.set(35);
        holes.set(240);
        class_6746 retrogen = new class_6746(null, Optional.of(holes));
        // The later assertions pass only if the constructed object no longer depends on the
        // caller's BitSet.
        holes.clear();
        assertTrue(retrogen.method_39895(3, 2) && retrogen.method_39895(0, 15) && retrogen.method_39897());
        assertFalse(retrogen.method_39895(2, 3));
        // With no BitSet, no column reports a hole and method_39897 is false.
        class_6746 none = new class_6746(null, Optional.empty());
        assertFalse(none.method_39897() || none.method_39895(3, 2));
    }

    @Test
    void endIslandHeight() {
        class_3541 noise = new class_3541(class_5819.create(42L));
        // At the centre the height is the 80 cap, and at (10, 0) it is 20.
        assertEquals(80.0F, class_6916.class_6924.method_41529(noise, 0, 0));
        assertEquals(20.0F, class_6916.class_6924.method_41529(noise, 10, 0));
        int islands = 0;
        // The expected height is the maximum over a 25-by-25 block of cells around (x / 2, 10,000)
        // whose noise is below -0.9. Each such cell gives 100 minus distance times a factor of 9
        // to 21, clamped to -100..80.
        for (int x = 30_001; x < 30_400; x += 7) {
            float expected = -100.0F;
            for (int ox = -12; ox <= 12; ox++) for (int oz = -12; oz <= 12; oz++) {
                long cx = x / 2 + ox, cz = 10_000 + oz;
                if (noise.method_15433(cx, cz) < -0.9) {
                    // Cells are two units apart in this distance, and the odd bit of x shifts the
                    // point within its cell. For x = 30,001, ox = 1 and oz = 0 give |1 - 2| = 1. z
                    // is even, so its part is just 2 * oz.
                    float distance = (float) Math.sqrt((x % 2 - 2 * ox) * (x % 2 - 2 * ox) + 4 * oz * oz);
                    expected = Math.max(expected, Math.max(-100.0F, Math.min(80.0F, 100.0F - distance * ((cx * 3439L + cz * 147L) % 13L + 9L))));
                }
            }
            // Counting columns above -100 makes sure the stretch holds real islands, so a match is
            // not just -100 everywhere.
            islands += expected > -100.0F ? 1 : 0;
            assertEquals(expected, class_6916.class_6924.method_41529(noise, x, 20_000), 1e-4F);
        }
        assertTrue(islands > 10);
        // Routes the 2D getValue to the class_3541 noise, so the api generator samples the same
        // field.
        SimplexNoise readable = new SimplexNoise(new SingleThreadedRandomSource(1L)) {
            public double getValue(double x, double y) {
                return noise.method_15433(x, y);
            }
        };
        for (int x = 30_001; x < 30_400; x += 7) {
            assertEquals(class_6916.class_6924.method_41529(noise, x, 20_000), FastEndIslandHeightGenerator.getHeightValue(readable, x, 20_000), 1e-4F);
        }
    }

    @Test
    void flatLevelSourceAsksOncePerBiomeButAgainForNull() {
        Map<Object, Integer> asked = new HashMap<>();
        class_6880<class_1959> plains = new class_6880<>() {}, none = new class_6880<>() {};
        class_2897 source = new class_2897(new class_3232() {
            public class_5485 adjustGenerationSettings(class_6880<class_1959> biome) {
                asked.merge(biome, 1, Integer::sum);
                return biome == none ? null : super.adjustGenerationSettings(biome);
            }
        });
        // The same settings object comes back for plains and its provider is asked once. The null
        // result for none is not kept, so it is asked again on each call.
        assertSame(source.getBiomeGenerationSettings(plains), source.getBiomeGenerationSettings(plains));
        assertNull(source.getBiomeGenerationSettings(none));
        assertNull(source.getBiomeGenerationSettings(none));
        assertEquals(Map.of(plains, 1, none, 2), asked);
    }

    @Test
    void improvedNoiseIsZeroOnTheLatticeAndContinuous() {
        ImprovedNoise noise = new ImprovedNoise(new SingleThreadedRandomSource(7L));
        ImprovedNoise same = new ImprovedNoise(new SingleThreadedRandomSource(7L));
        for (int i = 0; i < 50; i++) {
            // The noise is zero at every integer lattice point, here (i, -i, 3i).
            assertEquals(0.0, noise.noise(i, -i, 3 * i), 1e-12);
            double y = i * 0.173, z = i * 0.311;
            // Stepping across an integer x or z changes the value by at most 1e-6, so cells meet
            // without a jump.
            assertEquals(noise.noise(i - 1e-9, y, z), noise.noise(i + 1e-9, y, z), 1e-6);
            assertEquals(noise.noise(y, z, i - 1e-9), noise.noise(y, z, i + 1e-9), 1e-6);
            assertEquals(noise.noise(y, i, z), same.noise(y, i, z));
        }
        // With yScale 0.25 the heights 3.375 and 3.875 both reach the gradients as 3.125; only the
        // fade over the real height differs, and the plain noise at 3.125 lies on the line between.
        double low = noise.noise(0.4, 3.375, 0.7, 0.25, 1.0), high = noise.noise(0.4, 3.875, 0.7, 0.25, 1.0);
        assertNotEquals(low, high);
        // Within the cell from height 3, the heights 3.125, 3.375 and 3.875 sit at 0.125, 0.375
        // and 0.875. fade places smoothstep(0.125) relative to the other two smoothstep values.
        double fade = (Mth.smoothstep(0.125) - Mth.smoothstep(0.375)) / (Mth.smoothstep(0.875) - Mth.smoothstep(0.375));
        assertEquals(noise.noise(0.4, 3.125, 0.7), low + fade * (high - low), 1e-12);
    }

    @Test
    void aquiferGridFloorsSixteenths() {
        class_6350.class_5832 aquifer = new class_6350.class_5832();
        // Each pair is a block then its expected grid index. Both methods floor-divide by 16, so
        // -1 gives -1 and -17 gives -2, where truncating division would give 0 and -1.
        for (int[] block : new int[][] {{-1, -1}, {15, 0}, {16, 1}, {-17, -2}}) {
            assertEquals(block[1], aquifer.method_33734(block[0]));
            assertEquals(block[1], aquifer.method_33743(block[0]));
        }
    }

    @Test
    void simplexNoiseIsSeededContinuousAndInUnitRange() {
        SimplexNoise noise = new SimplexNoise(new SingleThreadedRandomSource(5L));
        SimplexNoise same = new SimplexNoise(new SingleThreadedRandomSource(5L));
        for (int i = -20; i < 20; i++) {
            double a = i * 0.37, b = i * 0.71;
            // Both the 2D and 3D values must lie in [0, 1).
            for (double v : new double[] {noise.getValue(a, b), noise.getValue(a, b, a - b)}) assertTrue(v >= 0.0 && v < 1.0);
            assertEquals(noise.getValue(a, b), same.getValue(a, b));
            assertEquals(noise.getValue(a, b, b), same.getValue(a, b, b));
            assertEquals(noise.getValue(i - 1e-9, b), noise.getValue(i + 1e-9, b), 1e-6);
            assertEquals(noise.getValue(a, i - 1e-9, b), noise.getValue(a, i + 1e-9, b), 1e-6);
        }
    }

    @Test
    void perlinDerivativeMatchesTheSlope() {
        Random random = new Random(3L);
        byte[] permutation = new byte[256];
        random.nextBytes(permutation);
        for (int i = 0; i < 200; i++) {
            double x = random.nextDouble(), y = random.nextDouble(), z = random.nextDouble(), h = 1e-6;
            // Starts each component at 1.0, and each must end as 1.0 plus the slope, so
            // sampleDerivative adds to what the array already holds.
            double[] derivatives = {1.0, 1.0, 1.0};
            // The returned value must equal sample exactly. Central differences with h = 1e-6 give
            // the slope that each derivative must match within 1e-5.
            double value = FastPerlinSamples.sampleDerivative(permutation, GRADIENTS, i, 2 * i, -i, x, y, z, derivatives);
            assertEquals(FastPerlinSamples.sample(permutation, GRADIENTS, i, 2 * i, -i, x, y, z), value);
            double[][] steps = {{h, 0, 0}, {0, h, 0}, {0, 0, h}};
            for (int axis = 0; axis < 3; axis++) {
                double[] s = steps[axis];
                double slope = (FastPerlinSamples.sample(permutation, GRADIENTS, i, 2 * i, -i, x + s[0], y + s[1], z + s[2])
                        - FastPerlinSamples.sample(permutation, GRADIENTS, i, 2 * i, -i, x - s[0], y - s[1], z - s[2])) / (2 * h);
                assertEquals(1.0 + slope, derivatives[axis], 1e-5);
            }
        }
    }
}
