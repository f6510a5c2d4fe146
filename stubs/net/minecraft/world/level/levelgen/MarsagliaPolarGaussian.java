// Stand-in for the game's MarsagliaPolarGaussian: the polar method (shared with the
// intermediary-named stand-in, class_6672).
package net.minecraft.world.level.levelgen;

import net.minecraft.class_6672;
import net.minecraft.util.RandomSource;

public class MarsagliaPolarGaussian {
    public final RandomSource randomSource;
    private double nextNextGaussian;
    private boolean haveNextNextGaussian;

    public MarsagliaPolarGaussian(RandomSource randomSource) {
        this.randomSource = randomSource;
    }

    public void reset() {
        this.haveNextNextGaussian = false;
    }

    public double nextGaussian() {
        if (this.haveNextNextGaussian) {
            this.haveNextNextGaussian = false;
            return this.nextNextGaussian;
        }
        double[] pair = class_6672.polarPair(this.randomSource::nextDouble);
        this.nextNextGaussian = pair[1];
        this.haveNextNextGaussian = true;
        return pair[0];
    }
}
