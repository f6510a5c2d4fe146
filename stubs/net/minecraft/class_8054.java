// Stand-in for the game's TrimMaterial (intermediary name): num_flux only passes it on.
package net.minecraft;

public class class_8054 {
}
