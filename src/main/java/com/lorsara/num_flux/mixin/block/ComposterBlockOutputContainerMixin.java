/*
 * Changes the output container's slot exposure on each face. Only the downward face gets
 * FluxMath.SINGLE, while UP, the sides and any other direction get FluxMath.ZERO.
 */
package com.lorsara.num_flux.mixin.block;

import com.lorsara.num_flux.api.FluxMath;

import net.minecraft.core.Direction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = ("net/minecraft/world/level/block/ComposterBlock$OutputContainer"))
public abstract class ComposterBlockOutputContainerMixin {

    @Inject(method = "getSlotsForFace(Lnet/minecraft/core/Direction;)[I", at = @At("HEAD"), cancellable = true)
    public void getConstant(Direction direction, CallbackInfoReturnable<int[]> cir) {

        // Setting the result at HEAD cancels the vanilla method, so its own slot logic never runs.
        cir.setReturnValue(direction == Direction.DOWN ? FluxMath.SINGLE : FluxMath.ZERO);
    }
}
