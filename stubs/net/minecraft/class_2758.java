// Stand-in for the game's IntegerProperty (intermediary name).
package net.minecraft;

public class class_2758 extends class_2769<Integer> {
}
