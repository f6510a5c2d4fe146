// Stand-in for the game's RandomSource (intermediary names), backed by java.util.Random.
package net.minecraft;

import java.util.Random;

/**
 * Lacks the game's gaussian, float, seeding and fork methods.
 */
public interface class_5819 {
    int method_43048(int bound);

    int method_43054();

    long method_43055();

    double method_43058();

    boolean method_43056();

    static class_5819 create(long seed) {
        Random random = new Random(seed);
        return new class_5819() {
            public int method_43048(int bound) { return random.nextInt(bound); }
            public int method_43054() { return random.nextInt(); }
            public long method_43055() { return random.nextLong(); }
            public double method_43058() { return random.nextDouble(); }
            public boolean method_43056() { return random.nextBoolean(); }
        };
    }
}
