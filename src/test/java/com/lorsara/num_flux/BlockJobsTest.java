/*
 * Exercises voxel-shape, composter and petal-shape code after Loader.start has brought the game
 * classes up once for the class. Shapes are probed through class_244 and class_251 queries.
 * bounds() flattens the three per-axis results of method_1055 and then of method_1045 into one
 * array, so a whole box is compared at once. The composter checks use assertSame, so they require
 * the very same shared arrays to come back, not just equal contents.
 */
package com.lorsara.num_flux;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorsara.num_flux.math.FluxMath;
import com.lorsara.num_flux.util.FastBitSetDiscreteVoxelShape;

import java.util.Arrays;

import loader.Loader;
import net.minecraft.class_244;
import net.minecraft.class_251;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3962;
import net.minecraft.class_8169;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.ComposterBlock;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BlockJobsTest {
    private static final class_2350.class_2351 X = class_2350.class_2351.field_11048, Y = class_2350.class_2351.field_11052, Z = class_2350.class_2351.field_11051;

    @BeforeAll
    static void start() throws Exception {
        Loader.start();
    }

    private static int[] bounds(class_251 shape) {
        return new int[] {shape.method_1055(X), shape.method_1055(Y), shape.method_1055(Z), shape.method_1045(X), shape.method_1045(Y), shape.method_1045(Z)};
    }

    @Test
    void voxelShapeBitsLiveInFastVoxelBits() {
        class_244 shape = new class_244(4, 4, 4);
        assertTrue(shape.method_1056());
        shape.method_31940(1, 2, 3, true);
        // The false flag still sets cell (0,0,0), as the next assertion shows, but leaves the
        // bounds alone. So the bounds come from cell (1,2,3) only: 1,2,3 and then one past each,
        // 2,3,4.
        shape.method_31940(0, 0, 0, false);
        assertTrue(shape.method_1063(1, 2, 3) && shape.method_1063(0, 0, 0));
        assertFalse(shape.method_1063(3, 2, 1) || shape.method_1056());
        assertArrayEquals(new int[] {1, 2, 3, 2, 3, 4}, bounds(shape));
        // The cast works only because the loaded class_244 implements
        // FastBitSetDiscreteVoxelShape. Its bits run x-major, then y, then z, so cell (1,2,3) in a
        // 4×4×4 shape is bit (1*4+2)*4+3 = 27.
        assertTrue(((FastBitSetDiscreteVoxelShape) shape).getBits().get((1 * 4 + 2) * 4 + 3));
    }

    @Test
    void zStripsAndInterior() {
        class_244 shape = new class_244(3, 3, 4);
        // Fills every cell with z below 3, leaving the top layer z=3 of the 3×3×4 shape empty.
        for (int x = 0; x < 3; x++) for (int y = 0; y < 3; y++) for (int z = 0; z < 3; z++) shape.method_31940(x, y, z, true);
        // method_1059 is true for the full z run 0..3 at column (1,1). It is false for 0..4, which
        // reaches the empty z=3 layer, and false for any column with x or y of 3, which lies
        // outside the shape.
        assertTrue(shape.method_1059(1, 1, 0, 3));
        assertFalse(shape.method_1059(1, 1, 0, 4));
        assertFalse(shape.method_1059(3, 1, 0, 3) || shape.method_1059(1, 3, 0, 3));
        // (1,1,1) has all six neighbours set. (0,1,1) has a neighbour outside the shape, and
        // (1,1,2) touches the empty z=3 layer.
        assertTrue(shape.method_58225(1, 1, 1));
        assertFalse(shape.method_58225(0, 1, 1) || shape.method_58225(1, 1, 2));
        // Clearing the z run 0..3 at column (1,0) must empty both a one-cell run at its start and
        // the cell at z=2 inside it.
        shape.method_31942(1, 0, 0, 3);
        assertFalse(shape.method_1059(1, 0, 0, 1) || shape.method_1063(1, 0, 2));
        // Each step removes one face neighbour of the centre as a z run of length one at the
        // shifted cell, and the centre must then stop counting as interior.
        for (int[] step : new int[][] {{1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}, {0, 0, 1}, {0, 0, -1}}) {
            class_244 cube = new class_244(3, 3, 3);
            for (int i = 0; i < 27; i++) cube.method_31940(i / 9, i / 3 % 3, i % 3, true);
            cube.method_31942(1 + step[0], 1 + step[1], 1 + step[2], 2 + step[2]);
            assertFalse(cube.method_58225(1, 1, 1));
        }
    }

    @Test
    void copiesAndJoins() {
        class_244 source = new class_244(2, 2, 2);
        source.method_31940(1, 0, 1, true);
        // The copy must own its bits: setting a cell in it leaves source unchanged.
        class_244 copy = new class_244(source);
        assertTrue(copy.method_1063(1, 0, 1));
        assertArrayEquals(bounds(source), bounds(copy));
        copy.method_31940(0, 1, 0, true);
        assertFalse(source.method_1063(0, 1, 0));
        // This class_251 has no bit set behind it, so the class_244 constructor and join must read
        // cells through method_1063 and bounds through the two axis methods.
        class_251 diagonal = new class_251(2, 2, 2) {
            public boolean method_1063(int x, int y, int z) { return x == y && y == z; }
            public int method_1055(class_2350.class_2351 axis) { return 0; }
            public int method_1045(class_2350.class_2351 axis) { return 2; }
        };
        class_244 other = new class_244(diagonal);
        assertTrue(other.method_1063(0, 0, 0) && other.method_1063(1, 1, 1) && !other.method_1063(1, 0, 1));
        assertArrayEquals(new int[] {0, 0, 0, 2, 2, 2}, bounds(other));
        // A != b keeps cells set in exactly one input. The loop unpacks i into x, y, z bits: i=5
        // gives (1,0,1), which is set only in copy, so joined must hold it.
        class_244 joined = class_244.join(copy, diagonal, (a, b) -> a != b);
        for (int i = 0; i < 8; i++) {
            int x = i >> 2, y = i >> 1 & 1, z = i & 1;
            assertEquals(copy.method_1063(x, y, z) != diagonal.method_1063(x, y, z), joined.method_1063(x, y, z));
        }
        // Copy holds (1,0,1) and (0,1,0), and diagonal holds (0,0,0) and (1,1,1). No cell is in
        // both, so all four survive and the result is not empty.
        assertFalse(joined.method_1056());
    }

    @Test
    void composterFacesShareTheConstantSlots() {
        // The containers under readable names are checked against the api FluxMath arrays, and
        // those under class_3962 against the math FluxMath arrays.
        int[] single = com.lorsara.num_flux.api.FluxMath.SINGLE, zero = com.lorsara.num_flux.api.FluxMath.ZERO;
        assertArrayEquals(new int[] {0}, single);
        for (Direction face : Direction.values()) {
            assertSame(face == Direction.UP ? single : zero, new ComposterBlock.InputContainer().getSlotsForFace(face));
            assertSame(face == Direction.DOWN ? single : zero, new ComposterBlock.OutputContainer().getSlotsForFace(face));
        }
        for (class_2350 face : class_2350.values()) {
            // class_3925 gives ZERO for every face, while class_3963 and class_3964 each give
            // SINGLE on one face only.
            assertSame(FluxMath.ZERO, new class_3962.class_3925().method_5494(face));
            assertSame(face == class_2350.field_11036 ? FluxMath.SINGLE : FluxMath.ZERO, new class_3962.class_3963().method_5494(face));
            assertSame(face == class_2350.field_11033 ? FluxMath.SINGLE : FluxMath.ZERO, new class_3962.class_3964().method_5494(face));
        }
    }

    @Test
    void pinkPetalsShapeIsCachedPerFacingAndAmount() {
        class_8169 petals = new class_8169();
        // The state sets class_2350.EAST and the value 3 on two properties of class_8169.
        class_2680 state = new class_2680().method_11657(class_8169.field_42764, class_2350.EAST).method_11657(class_8169.field_42765, 3);
        var shape = petals.method_9530(state, null, null, null);
        // The eighteen numbers are three boxes of six values each, in the field order read on the
        // next line, each 3/16 tall.
        double[] expected = {0.5, 0, 0, 1, 3 / 16.0, 0.5, 0, 0, 0, 0.5, 3 / 16.0, 0.5, 0, 0, 0.5, 0.5, 3 / 16.0, 1};
        double[] actual = shape.method_1090().stream().flatMapToDouble(b -> Arrays.stream(new double[] {b.field_1323, b.field_1322, b.field_1321, b.field_1320, b.field_1325, b.field_1324})).toArray();
        assertArrayEquals(expected, actual);
        // An equal state built with the properties set in the other order must return the same
        // shape object, so the shape is looked up by property values. The null arguments show that
        // nothing beyond the state is read.
        assertSame(shape, petals.method_9530(new class_2680().method_11657(class_8169.field_42765, 3).method_11657(class_8169.field_42764, class_2350.EAST), null, null, null));
        // Value 0 yields a shape with no boxes at all.
        assertTrue(petals.method_9530(state.method_11657(class_8169.field_42765, 0), null, null, null).method_1090().isEmpty());
    }
}
