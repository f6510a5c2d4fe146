// Stand-in for the game's FlatLevelSource (intermediary names): memoizes the per-biome settings.
package net.minecraft;

import java.util.function.Function;

public class class_2897 {
    private final Function<class_6880<class_1959>, class_5485> generationSettingsGetter;

    public class_2897(class_3232 settings) {
        this.generationSettingsGetter = class_156.method_34866(settings::adjustGenerationSettings);
    }

    public class_5485 getBiomeGenerationSettings(class_6880<class_1959> biome) {
        return this.generationSettingsGetter.apply(biome);
    }
}
