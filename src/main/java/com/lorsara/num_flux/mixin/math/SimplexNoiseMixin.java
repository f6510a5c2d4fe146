/*
 * Replaces the output of the game's SimplexNoise with HashSimplexImitation value noise. The
 * constructor hook seeds one instance per noise object. Both getValue hooks then answer from that
 * instance and cancel the original method, so its own lattice computation does not run for these
 * overloads.
 */
package com.lorsara.num_flux.mixin.math;

import com.lorsara.num_flux.math.noise.HashSimplexImitation;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.synth.SimplexNoise;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SimplexNoise.class)
public abstract class SimplexNoiseMixin {

    @Unique
    private HashSimplexImitation nf$noise;

    @Inject(
            method = "<init>(Lnet/minecraft/util/RandomSource;)V",
            at = @At("TAIL")
    )
    public void initHSI(RandomSource randomSource, CallbackInfo ci) {
        // Runs after the original constructor finishes, so this nextLong is drawn after the
        // original's own draws and shifts whatever the source yields next for any later reader.
        nf$noise = new HashSimplexImitation(randomSource.nextLong());
    }

    @Inject(
            method = "getValue(DDD)D",
            at = @At("HEAD"),
            cancellable = true
    )
    public void getValueHSI3D(double x, double y, double z, CallbackInfoReturnable<Double> cir) {
        // Setting a return value on a cancellable HEAD injection ends the call here, and outputs
        // now lie in [0,1).
        cir.setReturnValue(nf$noise.noise3D(x, y, z));
    }

    @Inject(
            method = "getValue(DD)D",
            at = @At("HEAD"),
            cancellable = true
    )
    public void getValueHSI2D(double x, double y, CallbackInfoReturnable<Double> cir) {
        cir.setReturnValue(nf$noise.noise2D(x, y));
    }
}
