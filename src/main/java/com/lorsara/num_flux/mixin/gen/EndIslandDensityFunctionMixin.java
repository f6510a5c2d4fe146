/*
 * Cancels the targeted static float method that takes a class_3541 and two ints and returns
 * FastEndIslandHeightGenerator.getHeightValue for the same arguments instead. The original body
 * therefore never runs.
 */
package com.lorsara.num_flux.mixin.gen;

import com.lorsara.num_flux.gen.FastEndIslandHeightGenerator;

import net.minecraft.class_3541;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net/minecraft/class_6916$class_6924")
public abstract class EndIslandDensityFunctionMixin {

    @Inject(method = "method_41529(Lnet/minecraft/class_3541;II)F", at = @At("HEAD"), cancellable = true)
    private static void getFHV(class_3541 function, int x, int z, CallbackInfoReturnable<Float> cir){
        cir.setReturnValue(FastEndIslandHeightGenerator.getHeightValue(function, x, z));
    }
}
