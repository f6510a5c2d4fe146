/*
 * Replaces the shape lookup of class_8169 with PinkPetalsBlockCache, keyed by the block state's
 * values for field_42764 and field_42765.
 */
package com.lorsara.num_flux.mixin.block;

import com.lorsara.num_flux.util.PinkPetalsBlockCache;

import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2753;
import net.minecraft.class_2758;
import net.minecraft.class_3726;
import net.minecraft.class_8169;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_8169.class)
public abstract class PinkPetalsBlockMixin {

    @Shadow
    @Final
    public static class_2753 field_42764;

    @Shadow
    @Final
    public static class_2758 field_42765;

    /**
     * Cancels at the head, so the original shape computation never runs. The getter, position and
     * context are ignored, so states with equal values for the two properties get the same cached
     * shape wherever they are placed.
     */
    @Inject(method = "method_9530(Lnet/minecraft/class_2680;Lnet/minecraft/class_1922;Lnet/minecraft/class_2338;Lnet/minecraft/class_3726;)Lnet/minecraft/class_265;", at = @At("HEAD"), cancellable = true)
    private void getShape(class_2680 state, class_1922 getter, class_2338 blockPos, class_3726 ctx, CallbackInfoReturnable<class_265> cir) {
        // The amount property is an int property, so its Integer value is unboxed into the
        // cache's count.
        cir.setReturnValue(
                PinkPetalsBlockCache.get(
                        state.method_11654(field_42764),
                        state.method_11654(field_42765)
                )
        );
    }
}
