/*
 * Replaces ImprovedNoise's per-cell sample-and-interpolate step with FastPerlinSamples.sample. It
 * passes the grid coordinates and all four deltas unchanged, together with this instance's
 * shadowed array p.
 */
package com.lorsara.num_flux.mixin.gen;

import com.lorsara.num_flux.api.FastPerlinSamples;

import net.minecraft.world.level.levelgen.synth.ImprovedNoise;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ImprovedNoise.class)
public abstract class ImprovedNoiseMixin {

    /**
     * Shadowing gives the replacement read access to the instance's own final array, so results
     * depend on the same table this noise was seeded with.
     */
    @Shadow
    @Final
    private byte[] p;

    /**
     * Cancels vanilla and samples from the shadowed permutation table p; the gradients take
     * weirdDeltaY and the vertical fade takes deltaY.
     */
    @Inject(method = "sampleAndLerp", at = @At("HEAD"), cancellable = true)
    public void fastSample(int gridX, int gridY, int gridZ, double deltaX, double weirdDeltaY, double deltaZ, double deltaY, CallbackInfoReturnable<Double> cir){

        // Arguments keep the handler's parameter order, and setting the result cancels the vanilla
        // computation.
        cir.setReturnValue(FastPerlinSamples.sample(this.p, gridX, gridY, gridZ, deltaX, weirdDeltaY, deltaZ, deltaY));
    }
}
