// Stand-in for the game's MarsagliaPolarGaussian (intermediary names): the polar method.
package net.minecraft;

public class class_6672 {
    public final class_5819 field_35126;
    private double nextNextGaussian;
    private boolean haveNextNextGaussian;

    public class_6672(class_5819 randomSource) {
        this.field_35126 = randomSource;
    }

    public void method_39541() {
        this.haveNextNextGaussian = false;
    }

    public double method_38996() {
        if (this.haveNextNextGaussian) {
            this.haveNextNextGaussian = false;
            return this.nextNextGaussian;
        }
        double[] pair = polarPair(this.field_35126::method_43058);
        this.nextNextGaussian = pair[1];
        this.haveNextNextGaussian = true;
        return pair[0];
    }

    /** Two independent normal draws from uniform draws in [0, 1); the readable stand-in shares it. */
    public static double[] polarPair(java.util.function.DoubleSupplier uniform) {
        double x, y, s;
        do {
            x = 2.0 * uniform.getAsDouble() - 1.0;
            y = 2.0 * uniform.getAsDouble() - 1.0;
            s = x * x + y * y;
        } while (s >= 1.0 || s == 0.0);
        double m = Math.sqrt(-2.0 * Math.log(s) / s);
        return new double[] {x * m, y * m};
    }
}
