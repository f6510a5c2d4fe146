// Stand-in for the game's SimplexNoise: 2D and 3D simplex noise (the math lives in the
// intermediary-named stand-in, class_3541).
package net.minecraft.world.level.levelgen.synth;

import net.minecraft.class_3541;
import net.minecraft.util.RandomSource;

public class SimplexNoise {
    private final int[] p;

    public SimplexNoise(RandomSource random) {
        this.p = class_3541.permutation(random::nextInt);
    }

    public double getValue(double x, double y) {
        return class_3541.value2D(this.p, x, y);
    }

    public double getValue(double x, double y, double z) {
        return class_3541.value3D(this.p, x, y, z);
    }
}
