// Stand-in for the game's ArmorTrim (intermediary names).
package net.minecraft;

public class class_8053 {
    private final class_6880<class_8056> pattern;

    public class_8053(class_6880<class_8054> material, class_6880<class_8056> pattern, boolean showInTooltip) {
        this.pattern = pattern;
    }

    /** The inner armor layer's texture for the armor material. */
    public class_2960 method_48434(class_6880<class_1741> armorMaterial) {
        // Built from the holders' toString here; the game uses the pattern's asset id and the trim
        // material's suffix.
        return new class_2960("trims/" + this.pattern + "_leggings_" + armorMaterial);
    }
}
