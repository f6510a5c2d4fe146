/*
 * Lets an implementing type hand out its FastVoxelBits for direct bit access.
 */
package com.lorsara.num_flux.util;

public interface FastBitSetDiscreteVoxelShape {

    FastVoxelBits getBits();
}
