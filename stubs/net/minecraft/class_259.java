// Stand-in for the game's Shapes (intermediary names).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_259 {
    private static final class_265 EMPTY = new class_265(List.of());

    public static class_265 method_1073() {
        return EMPTY;
    }

    /**
     * This only concatenates both box lists and keeps overlaps and duplicates, whereas the game's
     * union merges the cells.
     */
    public static class_265 method_1084(class_265 first, class_265 second) {
        List<class_238> boxes = new ArrayList<>(first.method_1090());
        boxes.addAll(second.method_1090());
        return new class_265(boxes);
    }
}
