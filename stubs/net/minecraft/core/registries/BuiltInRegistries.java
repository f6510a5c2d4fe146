// Stand-in for the game's built-in registries: the block registry.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.level.block.Block;

public class BuiltInRegistries {
    /**
     * An unregistered block's id is -1 here; the game's defaulted block registry gives air's.
     */
    public static final Registry<Block> BLOCK = new Registry<>();
}
