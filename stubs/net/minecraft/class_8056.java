// Stand-in for the game's TrimPattern (intermediary name): num_flux only passes it on.
package net.minecraft;

public class class_8056 {
}
