// Stand-in for the game's BlockGetter (intermediary name): num_flux only passes it on.
package net.minecraft;

public class class_1922 {
}
