// Stand-in for the game's TrapDoorBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class TrapDoorBlock extends Block {
    public static final BooleanProperty OPEN = new BooleanProperty();

    public TrapDoorBlock() {
        // Only open here; the game sets four more.
        this.defaultState = this.defaultState.setValue(OPEN, false);
    }
}
