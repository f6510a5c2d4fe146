// Stand-in for the game's CharPredicate (intermediary name).
package net.minecraft;

@FunctionalInterface
public interface class_5462 {
    boolean test(char c);
}
