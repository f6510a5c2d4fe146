/*
 * Replaces method_5494 of class_3962$class_3963 so that only direction field_11036 gets
 * FluxMath.SINGLE and every other direction gets FluxMath.ZERO. Both are shared arrays returned
 * without copying, so callers must not modify them.
 */
package com.lorsara.num_flux.mixin.block;

import com.lorsara.num_flux.math.FluxMath;

import net.minecraft.class_2350;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net/minecraft/class_3962$class_3963")
public abstract class ComposterBlockInputContainer {

    @Inject(method = "method_5494(Lnet/minecraft/class_2350;)[I", at = @At("HEAD"), cancellable = true)
    public void getConstant(class_2350 direction, CallbackInfoReturnable<int[]> cir) {
        cir.setReturnValue(direction == class_2350.field_11036 ? FluxMath.SINGLE : FluxMath.ZERO);
    }
}
