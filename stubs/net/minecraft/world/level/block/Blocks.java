// Stand-in for the game's Blocks: the blocks num_flux and its tests name, each registered as the
// game registers its blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class Blocks {
    public static final Block AIR = register(new Block());
    public static final Block STONE = register(new Block());
    /**
     * Only air and stone keep the game's registry numbers; from here on each id is lower than the
     * game's.
     */
    public static final Block POWDER_SNOW = register(new Block());
    public static final Block CACTUS = register(new Block());
    public static final Block SWEET_BERRY_BUSH = register(new Block());
    public static final Block HONEY_BLOCK = register(new Block());
    public static final Block COCOA = register(new Block());
    public static final Block WITHER_ROSE = register(new Block());
    public static final Block POINTED_DRIPSTONE = register(new Block());
    public static final Block ACACIA_TRAPDOOR = register(new TrapDoorBlock());
    public static final Block IRON_TRAPDOOR = register(new TrapDoorBlock());
    public static final Block LILY_PAD = register(new Block());
    public static final Block BIG_DRIPLEAF = register(new Block());
    public static final Block OAK_DOOR = register(new DoorBlock(BlockSetType.OAK));
    public static final Block IRON_DOOR = register(new DoorBlock(BlockSetType.IRON));

    private static Block register(Block block) {
        return BuiltInRegistries.BLOCK.register(block);
    }
}
