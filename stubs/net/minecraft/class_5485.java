// Stand-in for the game's BiomeGenerationSettings (intermediary name): num_flux only passes it on.
package net.minecraft;

public class class_5485 {
}
