// Stand-in for the game's SingleThreadedRandomSource, backed by java.util.Random; gaussians come
// from its gaussian source.
package net.minecraft.world.level.levelgen;

import java.util.Random;

import net.minecraft.util.RandomSource;

public class SingleThreadedRandomSource implements RandomSource {
    private final Random random;
    private final MarsagliaPolarGaussian gaussianSource = new MarsagliaPolarGaussian(this);

    public SingleThreadedRandomSource(long seed) {
        this.random = new Random(seed);
    }

    public int nextInt(int bound) { return this.random.nextInt(bound); }

    public int nextInt() { return this.random.nextInt(); }

    public long nextLong() { return this.random.nextLong(); }

    public double nextDouble() { return this.random.nextDouble(); }

    public boolean nextBoolean() { return this.random.nextBoolean(); }

    public double nextGaussian() { return this.gaussianSource.nextGaussian(); }
}
