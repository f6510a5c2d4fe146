// Stand-in for the game's CollisionContext (intermediary name): num_flux only passes it on.
package net.minecraft;

public class class_3726 {
}
