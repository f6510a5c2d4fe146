// Stand-in for the game's Direction (intermediary names for what num_flux names, readable for the rest).
package net.minecraft;

import java.util.Iterator;
import java.util.List;

public enum class_2350 {
    field_11033(-1), field_11036(-1), NORTH(2), SOUTH(0), WEST(1), EAST(3);

    private final int data2d;

    class_2350(int data2d) {
        this.data2d = data2d;
    }

    public int method_10161() {
        return this.data2d;
    }

    public enum class_2351 { field_11048, field_11052, field_11051 }

    public enum class_2353 implements Iterable<class_2350> {
        field_11062;

        @Override
        public Iterator<class_2350> iterator() {
            return List.of(NORTH, EAST, SOUTH, WEST).iterator();
        }
    }
}
