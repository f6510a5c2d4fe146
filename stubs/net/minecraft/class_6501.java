// Stand-in for the game's ToFloatFunction (intermediary names).
package net.minecraft;

@FunctionalInterface
public interface class_6501<C> {
    float method_41296(C context);
}
