/*
 * Replaces four static methods of class_156 at their heads. Each injection sets the return value
 * on a cancellable callback, so the original body never runs. Three of them return values held by
 * NumFlux, and method_30309 is redone as a single pass over the string.
 */
package com.lorsara.num_flux.mixin;

import com.lorsara.num_flux.NumFlux;

import java.util.stream.Stream;

import net.minecraft.class_156;
import net.minecraft.class_5462;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_156.class)
public abstract class UtilMixin {

    @Inject(method = "method_38648()I", at = @At("HEAD"), cancellable = true)
    private static void getMaxThreadsNF(CallbackInfoReturnable<Integer> cir){
        cir.setReturnValue(NumFlux.MAX_THREADS);
    }

    @Inject(method = "method_668()Lnet/minecraft/class_156$class_158;", at = @At("HEAD"), cancellable = true)
    private static void getOS(CallbackInfoReturnable<class_156.class_158> cir){
        cir.setReturnValue(NumFlux.OS);
    }

    @Inject(method = "method_651()Ljava/util/stream/Stream;", at = @At("HEAD"), cancellable = true)
    private static void getStaticVMArgs(CallbackInfoReturnable<Stream<String>> cir){
        // stream() is called anew on every call rather than a Stream being cached, because a
        // Stream can be consumed only once.
        cir.setReturnValue(NumFlux.JVM_ARGS.stream());
    }


    @Inject(
            method = "method_30309(Ljava/lang/String;Lnet/minecraft/class_5462;)Ljava/lang/String;",
            at = @At("HEAD"), cancellable = true
    )
    private static void sanitizeNameFast(
            final String string,
            final class_5462 predicate,
            final CallbackInfoReturnable<String> cir
    ) {
        // Each char is lowercased before the predicate sees it and stays lowercase if accepted.
        // Rejected chars become '_', so the output always has the input's length. Example: "Ab!"
        // with a predicate accepting only a–z gives "ab_", and "" gives "". Surrogate pairs are
        // tested as two separate chars.
        final int len = string.length();
        final StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            final char c = Character.toLowerCase(string.charAt(i));
            sb.append(predicate.test(c) ? c : '_');
        }
        cir.setReturnValue(sb.toString());
    }
}
