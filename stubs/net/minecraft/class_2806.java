// Stand-in for the game's ChunkStatus (intermediary name): num_flux only passes it on.
package net.minecraft;

public class class_2806 {
}
