// Stand-in for the game's FlatLevelGeneratorSettings (intermediary name): per-biome settings.
package net.minecraft;

public class class_3232 {
    public class_5485 adjustGenerationSettings(class_6880<class_1959> biome) {
        // The biome is ignored here; the game derives the settings from it.
        return new class_5485();
    }
}
