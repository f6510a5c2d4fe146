package com.lorsara.num_flux.math;

import net.minecraft.class_3532;
import net.minecraft.class_5819;
import net.minecraft.class_6672;

/**
 * Ziggurat based {@link class_6672}.
 * <p>Generates <code>N(0,1)</code> values using tabulated layer bounds <code>X[i]</code> and heights <code>Y[i]</code>.
 */
public class TableGaussianGenerator extends class_6672 {

    private static final int TABLE_SIZE = 256;

    private static final float R = 3.6541529F;

    private static final float INV_R = 0.27366124F;

    // The area of each layer.
    private static final float V = 0.0049286732F;

    private static final float[] X = new float[TABLE_SIZE + 1], Y = new float[TABLE_SIZE + 1];

    @Override
    public void method_39541() {
    }

    static {
        // f is the tail-layer density at R.
        float f = FluxMath.fastExp(-6.6764167F);

        X[0] = V / f;
        X[1] = R;

        Y[0] = 0.0F;
        Y[1] = f;

        for(int i = 2; i <= TABLE_SIZE; i++) {
            // Each boundary X[i] is chosen so the layer area stays equal, working inward from R.
            X[i] = class_3532.method_15355(-2.0F * (float) Math.log(FluxMath.fastExp(-0.5F* X[i - 1] * X[i - 1]) + V / X[i - 1]));
            Y[i] = FluxMath.fastExp(-0.5F * X[i] * X[i]);
        }
    }

    public TableGaussianGenerator(class_5819 rand) {
        super(rand);
    }

    /**
     * Draws a normally distributed value.
     * A random layer <code>i</code> and a random 32-bit value from {@link class_6672#field_35126} give a candidate,
     * which is accepted directly when it lies inside the layer, checked against the density otherwise,
     * and sampled from the tail when the base layer is hit.
     */
    @Override
    public double method_38996() {
        while(true) {
            int i = this.field_35126.method_43048(TABLE_SIZE);

            long j = field_35126.method_43054() & 4294967295L;
            // Scales an unsigned 32-bit value into [0, X[i]), so xVal is never negative here.
            double xVal = j * (X[i] / 4.294967296E9);

            // Fast path: a point inside the next, narrower layer is accepted without a density
            // check, with a random sign.
            if(Math.abs(xVal) < X[i + 1]) return this.field_35126.method_43056() ? xVal : -xVal;

            if(i == 0) {
                while(true) {
                    // Tail sampling beyond R uses exponential variates, repeated until the point
                    // is accepted.
                    double xx = -FluxMath.fastLog((float) field_35126.method_43058()) * INV_R;
                    double yy = -FluxMath.fastLog((float) field_35126.method_43058());
                    if(yy + yy >= xx * xx ) return this.field_35126.method_43056() ? R + xx : -R - xx;
                }
            }

            // In the wedge region, a uniform height between Y[i + 1] and Y[i] is compared against
            // the Gaussian density.
            if(Y[i + 1] + (Y[i] - Y[i + 1]) * this.field_35126.method_43058() < FluxMath.fastExp((float)(-0.5 * xVal * xVal))) {
                return this.field_35126.method_43056() ? xVal : -xVal;
            }
        }
    }
}
