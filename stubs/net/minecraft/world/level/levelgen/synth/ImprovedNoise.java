// Stand-in for the game's ImprovedNoise: Perlin noise over a permutation table shuffled from the
// random source.
package net.minecraft.world.level.levelgen.synth;

import net.minecraft.class_3541;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

public class ImprovedNoise {
    private final byte[] p = new byte[256];

    public ImprovedNoise(RandomSource random) {
        int[] shuffled = class_3541.permutation(random::nextInt);
        for (int i = 0; i < 256; i++) this.p[i] = (byte) shuffled[i];
    }

    public double noise(double x, double y, double z) {
        return noise(x, y, z, 0.0, 0.0);
    }

    // With a vertical scale, the gradients see the y delta less its whole steps of yScale (counted
    // up to yMax where yMax is smaller); the vertical fade still takes the real y delta.
    public double noise(double x, double y, double z, double yScale, double yMax) {
        // No random origin offset here; the game adds xo, yo and zo, drawn from the random source,
        // before flooring.
        int ix = (int) Math.floor(x), iy = (int) Math.floor(y), iz = (int) Math.floor(z);
        double deltaY = y - iy, stepped = yMax >= 0.0 && yMax < deltaY ? yMax : deltaY;
        double weirdDeltaY = yScale == 0.0 ? deltaY : deltaY - Math.floor(stepped / yScale + 1.0E-7) * yScale;
        return sampleAndLerp(ix, iy, iz, x - ix, weirdDeltaY, z - iz, deltaY);
    }

    private int p(int index) {
        return this.p[index & 255] & 255;
    }

    private static double grad(int hash, double x, double y, double z) {
        int h = hash & 15;
        double u = h < 8 ? x : y, v = h < 4 ? y : h == 12 || h == 14 ? x : z;
        return ((h & 1) == 0 ? u : -u) + ((h & 2) == 0 ? v : -v);
    }

    private double sampleAndLerp(int gridX, int gridY, int gridZ, double deltaX, double weirdDeltaY, double deltaZ, double deltaY) {
        int a = p(gridX), b = p(gridX + 1), aa = p(a + gridY), ab = p(a + gridY + 1), ba = p(b + gridY), bb = p(b + gridY + 1);
        return Mth.lerp3(Mth.smoothstep(deltaX), Mth.smoothstep(deltaY), Mth.smoothstep(deltaZ),
                grad(p(aa + gridZ), deltaX, weirdDeltaY, deltaZ), grad(p(ba + gridZ), deltaX - 1, weirdDeltaY, deltaZ),
                grad(p(ab + gridZ), deltaX, weirdDeltaY - 1, deltaZ), grad(p(bb + gridZ), deltaX - 1, weirdDeltaY - 1, deltaZ),
                grad(p(aa + gridZ + 1), deltaX, weirdDeltaY, deltaZ - 1), grad(p(ba + gridZ + 1), deltaX - 1, weirdDeltaY, deltaZ - 1),
                grad(p(ab + gridZ + 1), deltaX, weirdDeltaY - 1, deltaZ - 1), grad(p(bb + gridZ + 1), deltaX - 1, weirdDeltaY - 1, deltaZ - 1));
    }
}
