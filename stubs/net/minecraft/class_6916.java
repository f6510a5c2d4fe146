// Stand-in for the game's DensityFunctions (intermediary names): the End islands' height.
package net.minecraft;

public class class_6916 {
    public static class class_6924 {
        /** The central island's falloff, raised by the highest island of the cells around. */
        public static float method_41529(class_3541 noise, int x, int z) {
            float height = class_3532.method_15363(100.0F - class_3532.method_15355(x * x + z * z) * 8.0F, -100.0F, 80.0F);
            for (int ox = -12; ox <= 12; ox++) {
                for (int oz = -12; oz <= 12; oz++) {
                    long cx = x / 2 + ox, cz = z / 2 + oz;
                    if (cx * cx + cz * cz > 4096L && noise.method_15433(cx, cz) < -0.9) {
                        float scale = (Math.abs(cx) * 3439.0F + Math.abs(cz) * 147.0F) % 13.0F + 9.0F;
                        float dx = x % 2 - ox * 2, dz = z % 2 - oz * 2;
                        height = Math.max(height, class_3532.method_15363(100.0F - class_3532.method_15355(dx * dx + dz * dz) * scale, -100.0F, 80.0F));
                    }
                }
            }
            return height;
        }
    }
}
