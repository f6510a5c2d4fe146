/*
 * Adds two private identifier fields to the targeted class and shadows its method that maps a
 * class_1741 holder to an identifier. It also injects a hook at the end of the three-argument
 * constructor whose body does nothing, so construction behaves as before.
 */
package com.lorsara.num_flux.mixin.item;

import net.minecraft.class_1741;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_8053;
import net.minecraft.class_8054;
import net.minecraft.class_8056;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_8053.class)
public abstract class ArmorTrimMixin {

    private class_2960 inner;
    private class_2960 outer;

    @Shadow
    public abstract class_2960 method_48434(class_6880<class_1741> material);

    @Inject(method = "<init>(Lnet/minecraft/class_6880;Lnet/minecraft/class_6880;Z)V", at = @At("TAIL"))
    public void initCache(class_6880<class_8054> material, class_6880<class_8056> pattern, boolean showInTooltip, CallbackInfo ci){

    }
}
