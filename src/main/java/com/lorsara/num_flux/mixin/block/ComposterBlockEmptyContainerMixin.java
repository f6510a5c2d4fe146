/*
 * Replaces method_5494 of class_3962$class_3925 so that every direction gets FluxMath.ZERO. The
 * same shared array comes back on each call instead of a new one, so callers must not modify it.
 */
package com.lorsara.num_flux.mixin.block;

import com.lorsara.num_flux.math.FluxMath;

import net.minecraft.class_2350;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net/minecraft/class_3962$class_3925")
public abstract class ComposterBlockEmptyContainerMixin {

    @Inject(method = "method_5494(Lnet/minecraft/class_2350;)[I", at = @At("HEAD"), cancellable = true)
    public void getConstant(class_2350 direction, CallbackInfoReturnable<int[]> cir) {
        cir.setReturnValue(FluxMath.ZERO);
    }
}
