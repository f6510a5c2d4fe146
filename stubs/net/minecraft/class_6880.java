// Stand-in for the game's Holder (intermediary name): num_flux only passes it on.
package net.minecraft;

public interface class_6880<T> {
}
