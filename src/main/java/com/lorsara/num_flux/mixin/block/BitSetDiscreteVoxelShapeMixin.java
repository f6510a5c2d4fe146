/*
 * Moves the cell storage of class_244 into a FastVoxelBits held in nf$bits and answers cell
 * queries from it. Both constructors fill nf$bits, set and clear paths write to it, and lookups
 * read it through method_1039, so all paths share that one index layout. Of the six shadowed ints,
 * the first three are inclusive per-axis minimums and the last three are exclusive maximums, as
 * updateBoundsFor shows. The static method_1038 is redirected so that its BitSet writes land in
 * nf$bits as well.
 */
package com.lorsara.num_flux.mixin.block;

import com.llamalad7.mixinextras.sugar.Local;
import com.lorsara.num_flux.util.FastBitSetDiscreteVoxelShape;
import com.lorsara.num_flux.util.FastVoxelBits;

import java.util.BitSet;

import net.minecraft.class_2350;
import net.minecraft.class_244;
import net.minecraft.class_251;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_244.class)
public abstract class BitSetDiscreteVoxelShapeMixin extends class_251 implements FastBitSetDiscreteVoxelShape {

    @Shadow private int field_1358;
    @Shadow private int field_1357;
    @Shadow private int field_1356;

    @Shadow private int field_1355;
    @Shadow private int field_1354;
    @Shadow private int field_1360;

    /**
     * getBits hands out this same instance, not a copy.
     */
    @Unique private FastVoxelBits nf$bits;

    @Shadow protected abstract int method_1039(int i, int j, int k);

    protected BitSetDiscreteVoxelShapeMixin(int i, int j, int k) {
        super(i, j, k);
    }

    @Inject(method = "<init>(III)V", at = @At("TAIL"))
    public void initializeBits(int i, int j, int k, CallbackInfo ci) {
        // Runs after the original constructor body and allots one bit per cell, so sizes 2×3×4
        // give 24 bits.
        nf$bits = FastVoxelBits.create(i * j * k);
    }

    /**
     * Runs once the superclass constructor has set the sizes and assigns the bits and all six bound
     * fields from the source shape; Mixin refuses to cancel a constructor, so the rest of it runs.
     */
    @Inject(method = "<init>(Lnet/minecraft/class_251;)V", at = @At("CTOR_HEAD"))
    public void initializeBits(class_251 shape, CallbackInfo ci) {
        // A class_244 source already holds FastVoxelBits, so its words are copied through clone()
        // instead of shared. Any other shape is read cell by cell with method_1063 and re-indexed
        // through this shape's method_1039. Bounds are then copied per axis, using method_1055 for
        // minimums and method_1045 for maximums.
        if (shape instanceof class_244 bsdvs) {
            nf$bits = new FastVoxelBits(((FastBitSetDiscreteVoxelShape) bsdvs).getBits().words().clone());
        } else {
            nf$bits = FastVoxelBits.create(shape.method_1050() * shape.method_1047() * shape.method_1048());

            for (int i = 0; i < shape.method_1050(); i++) {
                for (int j = 0; j < shape.method_1047(); j++) {
                    for (int k = 0; k < shape.method_1048(); k++) {
                        if (shape.method_1063(i, j, k)) {
                            nf$bits.set(method_1039(i, j, k));
                        }
                    }
                }
            }
        }
        this.field_1358 = shape.method_1055(class_2350.class_2351.field_11048);
        this.field_1357 = shape.method_1055(class_2350.class_2351.field_11052);
        this.field_1356 = shape.method_1055(class_2350.class_2351.field_11051);
        this.field_1355 = shape.method_1045(class_2350.class_2351.field_11048);
        this.field_1354 = shape.method_1045(class_2350.class_2351.field_11052);
        this.field_1360 = shape.method_1045(class_2350.class_2351.field_11051);
    }

    @Inject(method = "method_31940(IIIZ)V", at = @At("HEAD"), cancellable = true)
    public void updateBoundsFor(int i, int j, int k, boolean bl, CallbackInfo ci) {
        // The bit is set whatever bl is; bl only decides whether the bounds widen. Example: with
        // min 2 and max 3 on the first axis, i = 5 and bl true give min 2 and max 6. Cancelling
        // stops the original body.
        this.nf$bits.set(method_1039(i, j, k));
        if (bl) {
            this.field_1358 = Math.min(this.field_1358, i);
            this.field_1357 = Math.min(this.field_1357, j);
            this.field_1356 = Math.min(this.field_1356, k);
            this.field_1355 = Math.max(this.field_1355, i + 1);
            this.field_1354 = Math.max(this.field_1354, j + 1);
            this.field_1360 = Math.max(this.field_1360, k + 1);
        }
        ci.cancel();
    }

    @Redirect(method = "method_1038(Lnet/minecraft/class_247;Lnet/minecraft/class_251;IILnet/minecraft/class_251;IILnet/minecraft/class_244;II[I[ZIII)Z",
        at = @At(value = "INVOKE", target = "Ljava/util/BitSet;set(I)V")
    )
    private static void setNFBits(BitSet instance, int bitIndex, @Local(name = "bitSetDiscreteVoxelShape") class_244 bitSetDiscreteVoxelShape) {
        // This mixin makes every class_244 a FastBitSetDiscreteVoxelShape, so the cast holds. The
        // BitSet argument is ignored, and the bit goes only into the local shape's nf$bits.
        FastBitSetDiscreteVoxelShape impl = (FastBitSetDiscreteVoxelShape) bitSetDiscreteVoxelShape; assert impl != null;
        impl.getBits().set(bitIndex);
    }

    @Inject(method = "method_1063(III)Z", at = @At("HEAD"), cancellable = true)
    public void isShapeFullAt(int i, int j, int k, CallbackInfoReturnable<Boolean> cir) {
        cir.setReturnValue(nf$bits.isFull(method_1039(i, j, k)));
    }

    @Inject(method = "method_1056()Z", at = @At("HEAD"), cancellable = true)
    public void isShapeEmpty(CallbackInfoReturnable<Boolean> cir) {
        cir.setReturnValue(nf$bits.isEmpty());
    }

    @Inject(method = "method_1059(IIII)Z", at = @At("HEAD"), cancellable = true)
    private void isZStripFullAt(int x, int y, int z0, int z1, CallbackInfoReturnable<Boolean> cir) {
        // Only x and y are checked against the sizes. A strip outside them reports false instead
        // of being indexed.
        if (x < this.field_1374 && y < this.field_1373) {
            cir.setReturnValue(nf$bits.isRangeFull(method_1039(x, y, z0), method_1039(x, y, z1)));
        } else {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "method_31942(IIII)V", at = @At("HEAD"))
    private void clearZStripIn(int x, int y, int z0, int z1, CallbackInfo ci) {
        // Not cancellable, so nf$bits is cleared first and the original body still runs after it.
        nf$bits.clearRange(method_1039(x, y, z0), method_1039(x, y, z1));
    }

    @Inject(method = "method_58225(III)Z", at = @At("HEAD"), cancellable = true)
    public void isInteriorPart(int x, int y, int z, CallbackInfoReturnable<Boolean> cir) {
        // Edge cells cannot have all six neighbours inside the shape, so they return false.
        // Indices step by yzStride along x, zStride along y and 1 along z. With sizes 3×3×3, the
        // only interior cell is (1,1,1), whose neighbours lie 9, 3 and 1 indices away.
        if (x > 0 && x < this.field_1374 - 1 && y > 0 && y < this.field_1373 - 1 && z > 0 && z < this.field_1372 - 1) {
            int center = method_1039(x, y, z);
            int yzStride = this.field_1373 * this.field_1372;
            int zStride = this.field_1372;
            cir.setReturnValue(
                    nf$bits.get(center) &&
                            nf$bits.get(center - yzStride) && nf$bits.get(center + yzStride) &&
                            nf$bits.get(center - zStride) && nf$bits.get(center + zStride) &&
                            nf$bits.get(center - 1) && nf$bits.get(center + 1)
            );
        } else {
            cir.setReturnValue(false);
        }
    }


    @Override
    public FastVoxelBits getBits() {
        return this.nf$bits;
    }
}
