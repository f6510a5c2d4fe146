/*
 * Cancels both single-int grid methods and returns the coordinate shifted right by four, which is
 * a floor division by 16.
 */
package com.lorsara.num_flux.mixin.gen;

import net.minecraft.class_6350;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_6350.class_5832.class)
public abstract class NoiseBasedAquiferMixin {

    @Inject(method = "method_33734(I)I", at = @At("HEAD"), cancellable = true)
    public void simpleGridX(int x, CallbackInfoReturnable<Integer> cir){
        // The arithmetic shift rounds toward negative infinity: 31 gives 1, 16 gives 1, and -1
        // gives -1.
        cir.setReturnValue(x >> 4);
    }

    @Inject(method = "method_33743(I)I", at = @At("HEAD"), cancellable = true)
    public void simpleGridZ(int z, CallbackInfoReturnable<Integer> cir){
        cir.setReturnValue(z >> 4);
    }
}
