/*
 * Changes which slots the composter's input container exposes on each face. The upward face gets
 * FluxMath.SINGLE, and every other face gets FluxMath.ZERO in place of the vanilla lookup.
 */
package com.lorsara.num_flux.mixin.block;

import com.lorsara.num_flux.api.FluxMath;

import net.minecraft.core.Direction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = ("net/minecraft/world/level/block/ComposterBlock$InputContainer"))
public abstract class ComposterBlockInputContainerMixin {

    @Inject(method = "getSlotsForFace(Lnet/minecraft/core/Direction;)[I", at = @At("HEAD"), cancellable = true)
    public void getConstant(Direction direction, CallbackInfoReturnable<int[]> cir) {

        // Setting a return value at HEAD on a cancellable injection stops the vanilla body from
        // running.
        cir.setReturnValue(direction == Direction.UP ? FluxMath.SINGLE : FluxMath.ZERO);
    }
}
