// Stand-in for the game's BooleanOp (intermediary name).
package net.minecraft;

@FunctionalInterface
public interface class_247 {
    /**
     * The game's BooleanOp also holds named ops such as OR and AND; none are defined here.
     */
    boolean apply(boolean first, boolean second);
}
