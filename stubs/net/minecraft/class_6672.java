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
        double x, y, s;
        do {
            x = 2.0 * this.field_35126.method_43058() - 1.0;
            y = 2.0 * this.field_35126.method_43058() - 1.0;
            s = x * x + y * y;
        } while (s >= 1.0 || s == 0.0);
        double m = Math.sqrt(-2.0 * Math.log(s) / s);
        this.nextNextGaussian = y * m;
        this.haveNextNextGaussian = true;
        return x * m;
    }
}
