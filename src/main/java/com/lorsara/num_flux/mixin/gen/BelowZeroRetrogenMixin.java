/*
 * Stores the constructor's optional bit set as four long words and answers two queries from them
 * in place of the original methods. One query asks whether any bit is set. The other asks whether
 * the bit for a column's low four x and z bits is set. When the bit set is absent, both queries
 * return false.
 */
package com.lorsara.num_flux.mixin.gen;

import java.util.Arrays;
import java.util.BitSet;
import java.util.Optional;

import net.minecraft.class_2806;
import net.minecraft.class_6746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_6746.class)
public abstract class BelowZeroRetrogenMixin {

    /**
     * Marks an absent bit set. The queries compare against this exact instance by identity.
     */
    @Unique
    private static final long[] NF$EMPTY = new long[0];

    @Unique
    private long[] nf$beds;

    @Inject(method = "<init>(Lnet/minecraft/class_2806;Ljava/util/Optional;)V", at = @At("TAIL"))
    public void initArr(class_2806 status, Optional<BitSet> optional, CallbackInfo ci){
        // toLongArray drops trailing zero words, so pad to the four words read below
        this.nf$beds = optional.map(bitSet -> Arrays.copyOf(bitSet.toLongArray(), 4)).orElse(NF$EMPTY);
    }

    @Inject(method = "method_39897()Z", at = @At("HEAD"), cancellable = true)
    public void hasBedrockHolesF(CallbackInfoReturnable<Boolean> cir){
        if(nf$beds == NF$EMPTY){
            cir.setReturnValue(false);
            return;
        }

        cir.setReturnValue(nf$beds[0] != 0 || nf$beds[1] != 0 || nf$beds[2] != 0 || nf$beds[3] != 0);
    }

    @Inject(method = "method_39895(II)Z", at = @At("HEAD"), cancellable = true)
    public void hasBedrockHoleF(int x, int z, CallbackInfoReturnable<Boolean> cir){
        if(nf$beds == NF$EMPTY){
            cir.setReturnValue(false);
            return;
        }

        // The index is z*16+x using only the low four bits of each, giving 0 to 255. For example,
        // x=3 and z=2 give 35, which is word 0, bit 35, and x=-1 wraps to 15. The long shift uses
        // only the low six bits of i.
        int i = (z & 15) << 4 | (x & 15);
        cir.setReturnValue((nf$beds[i >>> 6] & 1L << i) != 0);
    }
}
