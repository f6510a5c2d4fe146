// Stand-in for the game's BlockState (intermediary names): property values by property.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2680 {
    private final Map<class_2769<?>, Object> values;

    public class_2680() {
        this(Map.of());
    }

    private class_2680(Map<class_2769<?>, Object> values) {
        this.values = values;
    }

    /**
     * An absent property gives null here, and setting one adds it, whereas the game's BlockState
     * throws IllegalArgumentException in both cases.
     */
    @SuppressWarnings("unchecked")
    public <T> T method_11654(class_2769<T> property) {
        return (T) this.values.get(property);
    }

    public <T> class_2680 method_11657(class_2769<T> property, T value) {
        Map<class_2769<?>, Object> copy = new HashMap<>(this.values);
        copy.put(property, value);
        return new class_2680(copy);
    }
}
