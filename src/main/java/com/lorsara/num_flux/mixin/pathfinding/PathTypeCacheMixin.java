/*
 * Replaces PathTypeCache's lookup with a direct-mapped cache of 8192 slots, selected by the index
 * of the block position's packed long. getOrCompute checks the slot, falls back to
 * PathTypeTable.get on a miss and overwrites the slot, so two positions with the same index evict
 * each other. invalidate clears only the stored value, and both hooks cancel the original methods,
 * so the original cache storage is not consulted.
 */
package com.lorsara.num_flux.mixin.pathfinding;

import com.lorsara.num_flux.world.PathTypeTable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.level.pathfinder.PathTypeCache;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PathTypeCache.class)
public abstract class PathTypeCacheMixin {

    /**
     * The body is a placeholder; Mixin binds this to the target class's own index method.
     */
    @Shadow private static int index(long pLong) {
        return 0;
    }

    @Unique
    private static final PathType[] PATH_TYPES = PathType.values();
    /**
     * Direct-mapped cache parallel to nf$values. The shadowed index must return values below 8192.
     */
    @Unique private final long[] nf$positions = new long[8192];
    // Stores ordinal + 1, so 0 marks an empty or invalidated slot
    @Unique private final byte[] nf$values = new byte[8192];

    @Inject(
            method = "getOrCompute(Lnet/minecraft/world/level/BlockGetter;Lnet/minecraft/core/BlockPos;)Lnet/minecraft/world/level/pathfinder/PathType;",
            at = @At("HEAD"),
            cancellable = true
    )
    private void get(BlockGetter pLevel, BlockPos pPos, CallbackInfoReturnable<PathType> cir) {
        long key = pPos.asLong();
        int i = index(key);
        // A fresh cache has every position set to 0, so the packed key 0 matches an untouched
        // slot; the nonzero check on the value turns that match into a miss.
        if (nf$positions[i] == key) {
            byte cached = nf$values[i];
            if (cached != 0) {
                cir.setReturnValue(PATH_TYPES[cached - 1]);
                return;
            }
        }
        PathType pathType = PathTypeTable.get(pLevel, pPos);
        this.nf$positions[i] = key;
        // Ordinals must stay at or below 126 so that ordinal + 1 reads back from the signed byte
        // as the same positive number.
        this.nf$values[i] = (byte)(pathType.ordinal() + 1);
        cir.setReturnValue(pathType);
    }

    @Inject(
            method = "invalidate(Lnet/minecraft/core/BlockPos;)V",
            at = @At("HEAD"),
            cancellable = true
    )
    public void invalidate(BlockPos pPos, CallbackInfo ci) {
        int i = index(pPos.asLong());
        this.nf$values[i] = 0;
        ci.cancel();
    }
}
