// Stand-in for the game's ComposterBlock: its input and output containers' slots per face.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public class ComposterBlock {
    /** Slot 0 from above. */
    public static class InputContainer {
        public int[] getSlotsForFace(Direction direction) {
            return direction == Direction.UP ? new int[] {0} : new int[0];
        }
    }

    /** Slot 0 from below. */
    public static class OutputContainer {
        public int[] getSlotsForFace(Direction direction) {
            return direction == Direction.DOWN ? new int[] {0} : new int[0];
        }
    }
}
