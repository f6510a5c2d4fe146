// Stand-in for the game's registry: entries numbered in the order they are registered.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

public class Registry<T> {
    private final List<T> entries = new ArrayList<>();

    public T register(T entry) {
        this.entries.add(entry);
        return entry;
    }

    public int size() {
        return this.entries.size();
    }

    public int getId(T entry) {
        return this.entries.indexOf(entry);
    }
}
