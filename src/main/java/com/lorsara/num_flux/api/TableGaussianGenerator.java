package com.lorsara.num_flux.api;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.MarsagliaPolarGaussian;

public class TableGaussianGenerator extends MarsagliaPolarGaussian
{
	private static final int TABLE_SIZE = 256;
    /**
     * R is the start of the tail for the 256-layer ziggurat table.
     */
    private static final float R = 3.6541528853610088f;
    private static final float INV_R = 1.0f / R;
    /**
     * The area of each layer.
     */
    private static final float V = 0.00492867323399f;

    private static final float[] X = new float[TABLE_SIZE + 1];
    private static final float[] Y = new float[TABLE_SIZE + 1];
    
    static {
        float y1 = FluxMath.fastExp(-0.5f * R * R);
        // X[0] here is the base strip width, so the tail area is included in layer 0.
        X[0] = V / y1;
        X[1] = R;
        Y[0] = 0.0f;
        Y[1] = y1;

        for (int i = 2; i <= TABLE_SIZE; ++i) 
        {
            // Each layer's x comes from the equal-area recurrence; its log is exact, since the
            // error of fastLog near 1 would build up down the table.
            X[i] = Mth.sqrt(-2.0f * (float) Math.log(FluxMath.fastExp(-0.5f * X[i - 1] * X[i - 1]) + V / X[i - 1]));
            Y[i] = FluxMath.fastExp(-0.5f * X[i] * X[i]);
        }
    }
	
	public TableGaussianGenerator(RandomSource rand) 
	{
		super(rand);
	}
	
	@Override 
	public void reset() {}
	
	@Override
	public double nextGaussian()
	{
		int i;
        double x;

        while (true) 
        {
            i = randomSource.nextInt(TABLE_SIZE); 
            long uXi = randomSource.nextInt() & 0xFFFF_FFFFL;
            // Scales an unsigned 32-bit integer into [0, X[i]).
            x = uXi * (X[i] / 4294967296.0);

            // This is the fast path: the point lies inside the rectangle fully under the curve.
            // Like the other paths it gets a random sign.
            if (Math.abs(x) < X[i + 1]) 
            {
                return randomSource.nextBoolean() ? x : -x;
            }

            if (i == 0) 
            {
                while (true)
                { 
                    // Marsaglia tail sampling beyond R for layer 0.
                    double xT = -FluxMath.fastLog((float) randomSource.nextDouble()) * INV_R; 
                    double yT = -FluxMath.fastLog((float) randomSource.nextDouble()); 

                    if (yT + yT >= xT * xT) 
                    {
                        return randomSource.nextBoolean() ? R + xT : -R - xT;
                    }
                }
            }

            // The wedge case: accept only when the uniform y falls under the density.
            double y = Y[i + 1] + (Y[i] - Y[i + 1]) * randomSource.nextDouble();
            if (y < FluxMath.fastExp((float) (-0.5 * x * x))) 
            {
                return randomSource.nextBoolean() ? x : -x;
            }
        }
	}
}
