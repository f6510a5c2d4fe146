// Stand-in for the game's Mth (intermediary names): only what num_flux names.
package net.minecraft;

public class class_3532 {
    public static float method_15355(float value) {
        return (float) Math.sqrt(value);
    }

    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int method_15375(float value) {
        return (int) Math.floor(value);
    }

    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }
}
