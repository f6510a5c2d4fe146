/*
 * Replaces the Gaussian generator of each SingleThreadedRandomSource with a TableGaussianGenerator
 * built around that same source. The swap happens once construction finishes.
 */
package com.lorsara.num_flux.mixin.random;

import com.lorsara.num_flux.api.TableGaussianGenerator;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.MarsagliaPolarGaussian;
import net.minecraft.world.level.levelgen.SingleThreadedRandomSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SingleThreadedRandomSource.class)
public abstract class SingleThreadedRandomSourceMixin {

    @Mutable
    @Shadow private MarsagliaPolarGaussian gaussianSource;

    /**
     * TAIL runs after the vanilla constructor has assigned its own generator, so the replacement
     * overwrites that generator rather than being overwritten by it.
     */
    @Inject(method = "<init>", at = @At(value = "TAIL"))
    private void modifyGaussian(final long seed, final CallbackInfo callbackInfo) {
        this.gaussianSource = new TableGaussianGenerator((RandomSource) this);

    }
}
