// Stand-in for the game's BlockPos (intermediary name): num_flux only passes it on.
package net.minecraft;

public class class_2338 {
}
