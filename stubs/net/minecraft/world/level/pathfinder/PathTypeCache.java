// Stand-in for the game's PathTypeCache: a direct-mapped cache of path types by position.
package net.minecraft.world.level.pathfinder;

import it.unimi.dsi.fastutil.HashCommon;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Blocks;

public class PathTypeCache {
    private final long[] positions = new long[4096];
    private final PathType[] pathTypes = new PathType[4096];

    private static int index(long pos) {
        return (int) HashCommon.mix(pos) & 4095;
    }

    public PathType getOrCompute(BlockGetter level, BlockPos pos) {
        long key = pos.asLong();
        int i = index(key);
        if (this.pathTypes[i] == null || this.positions[i] != key) {
            this.positions[i] = key;
            // Only air maps to OPEN and all else to BLOCKED, unlike the game, which classifies the
            // full block state.
            this.pathTypes[i] = level.getBlockState(pos).getBlock() == Blocks.AIR ? PathType.OPEN : PathType.BLOCKED;
        }
        return this.pathTypes[i];
    }

    public void invalidate(BlockPos pos) {
        int i = index(pos.asLong());
        if (this.positions[i] == pos.asLong()) this.pathTypes[i] = null;
    }
}
