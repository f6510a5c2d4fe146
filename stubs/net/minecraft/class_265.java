// Stand-in for the game's VoxelShape (intermediary names): a shape kept as the list of its boxes.
package net.minecraft;

import java.util.List;

public class class_265 {
    private final List<class_238> boxes;

    public class_265(List<class_238> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public List<class_238> method_1090() {
        return this.boxes;
    }

    /** The same cells as one finished shape. */
    public class_265 method_52620() {
        return new class_265(this.boxes);
    }
}
