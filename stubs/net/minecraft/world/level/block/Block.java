// Stand-in for the game's Block.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    protected BlockState defaultState = new BlockState(this, Map.of());

    public BlockState defaultBlockState() {
        return this.defaultState;
    }
}
