// Stand-in for the game's RandomSource: the draws num_flux makes.
package net.minecraft.util;

public interface RandomSource {
    int nextInt(int bound);

    int nextInt();

    long nextLong();

    double nextDouble();

    boolean nextBoolean();

    double nextGaussian();
}
