// Stand-in for the game's Block (intermediary names).
package net.minecraft;

import java.util.List;

public class class_2248 {
    /** A box in sixteenths of a block. */
    public static class_265 method_9541(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        // No min-not-above-max check here, unlike the game's box, which throws
        // IllegalArgumentException.
        return new class_265(List.of(new class_238(minX / 16.0, minY / 16.0, minZ / 16.0, maxX / 16.0, maxY / 16.0, maxZ / 16.0)));
    }
}
