/*
 * Replaces the constructor's call to class_156.method_34866 with a wrapper around the given
 * function. The wrapper keeps its own hash map and stores each result under its holder, so each
 * distinct holder is computed once per wrapper.
 */
package com.lorsara.num_flux.mixin.gen;

import it.unimi.dsi.fastutil.objects.Object2ObjectMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.function.Function;

import net.minecraft.class_1959;
import net.minecraft.class_2897;
import net.minecraft.class_5485;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_2897.class)
public abstract class FlatLevelSourceMixin {

    @Redirect(method = "<init>(Lnet/minecraft/class_3232;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_156;method_34866(Ljava/util/function/Function;)Ljava/util/function/Function;"))
    private static Function<class_6880<class_1959>, class_5485> lightMem(Function<class_6880<class_1959>, class_5485> function){
        return new Function<>() {

            private final Object2ObjectMap<class_6880<class_1959>, class_5485> cache = new Object2ObjectOpenHashMap<>();

            @Override
            public class_5485 apply(class_6880<class_1959> biomeHolder) {
                class_5485 settings = cache.get(biomeHolder);
                // Keys match through the holder's equals and hashCode. A null result is stored but
                // reads as a miss, so it is recomputed on every call.
                if(settings != null) return settings;

                class_5485 genSettings = function.apply(biomeHolder);
                cache.put(biomeHolder, genSettings);
                return genSettings;
            }
        };
    }
}
