// Stand-in for the game's ResourceLocation (intermediary name).
package net.minecraft;

/**
 * The game's ResourceLocation also carries a namespace and rejects invalid characters; this record
 * keeps any path.
 */
public record class_2960(String path) {
}
