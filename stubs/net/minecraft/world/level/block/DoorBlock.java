// Stand-in for the game's DoorBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class DoorBlock extends Block {
    public static final BooleanProperty OPEN = new BooleanProperty();
    private final BlockSetType type;

    public DoorBlock(BlockSetType type) {
        this.type = type;
        // Only open is set; the game's default sets four more.
        this.defaultState = this.defaultState.setValue(OPEN, false);
    }

    public BlockSetType type() {
        return this.type;
    }
}
