/*
 * Maps blocks to pathfinding types through an array indexed by each block's registry id, which is
 * filled with OPEN and then overridden for a few blocks when the class loads. The public get reads
 * the block at a position and looks up its entry. It passes OPEN, TRAPDOOR and DOOR_OPEN entries
 * to refine, which uses the block's class and state to choose door and trapdoor types.
 */
package com.lorsara.num_flux.world;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.PathType;

public class PathTypeTable {

    /**
     * The size is taken from the block registry when the class loads, so only blocks whose id is
     * below that size can be registered or looked up.
     */
    private static final PathType[] TABLE = new PathType[BuiltInRegistries.BLOCK.size()];
    static {

        Arrays.fill(TABLE, PathType.OPEN);

        register(Blocks.POWDER_SNOW, PathType.POWDER_SNOW);
        register(Blocks.CACTUS, PathType.DAMAGE_OTHER);
        register(Blocks.SWEET_BERRY_BUSH, PathType.DAMAGE_OTHER);
        register(Blocks.HONEY_BLOCK, PathType.STICKY_HONEY);
        register(Blocks.COCOA, PathType.COCOA);
        register(Blocks.WITHER_ROSE, PathType.DAMAGE_OTHER);
        register(Blocks.POINTED_DRIPSTONE, PathType.DAMAGE_OTHER);
        register(Blocks.ACACIA_TRAPDOOR, PathType.TRAPDOOR);
        register(Blocks.LILY_PAD, PathType.TRAPDOOR);
        register(Blocks.BIG_DRIPLEAF, PathType.TRAPDOOR);
    }

    public static void register(Block block, PathType type) {
        // A later call for the same block overwrites the earlier type.
        TABLE[BuiltInRegistries.BLOCK.getId(block)] = type;
    }

    public static PathType get(BlockGetter level, BlockPos pos) {

        BlockState state = level.getBlockState(pos);
        Block block = state.getBlock();

        PathType base = get(block);
        // OPEN is refined as well, because doors and trapdoors not registered here still read as
        // OPEN and get their real type from their block and state.
        if (base == PathType.OPEN) return refine(state, base);
        else if (base == PathType.TRAPDOOR || base == PathType.DOOR_OPEN) return refine(state, base);
        return base;
    }

    private static PathType get(Block block) {
        return TABLE[BuiltInRegistries.BLOCK.getId(block)];
    }

    private static PathType refine(BlockState state, PathType type) {

        Block block = state.getBlock();

        if (block instanceof TrapDoorBlock) {
            // Every trapdoor, iron ones included, maps to TRAPDOOR whether open or shut.
            return PathType.TRAPDOOR;
        }

        if (block instanceof DoorBlock door) {
            if (state.getValue(DoorBlock.OPEN)) return PathType.DOOR_OPEN;

            // A closed door reads as DOOR_WOOD_CLOSED when its type can be opened by hand and as
            // DOOR_IRON_CLOSED otherwise.
            return door.type().canOpenByHand() ? PathType.DOOR_WOOD_CLOSED : PathType.DOOR_IRON_CLOSED;
        }

        // Other blocks keep their table type, so a lily pad registered as TRAPDOOR still returns
        // TRAPDOOR.
        return type;
    }

}
