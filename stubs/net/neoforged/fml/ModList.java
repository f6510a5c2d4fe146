// Stand-in for NeoForge's ModList: the ids of the mods the loader has loaded.
package net.neoforged.fml;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> loaded = ConcurrentHashMap.newKeySet();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return this.loaded.contains(modId);
    }

    /** Called by the loader as it loads a mod. */
    public void markLoaded(String modId) {
        this.loaded.add(modId);
    }
}
