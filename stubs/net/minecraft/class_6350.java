// Stand-in for the game's Aquifer (intermediary names): the noise-based aquifer's grid cells.
package net.minecraft;

public interface class_6350 {
    class class_5832 {
        public int method_33734(int x) {
            return Math.floorDiv(x, 16);
        }

        public int method_33743(int z) {
            return Math.floorDiv(z, 16);
        }
    }
}
