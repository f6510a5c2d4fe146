// Stand-in for the game's Property (intermediary name).
package net.minecraft;

public class class_2769<T> {
}
