// Stand-in for the game's PathType: the types num_flux names.
package net.minecraft.world.level.pathfinder;

public enum PathType {
    /**
     * Only a subset of the game's path types.
     */
    BLOCKED, OPEN, POWDER_SNOW, DAMAGE_OTHER, STICKY_HONEY, COCOA, TRAPDOOR, DOOR_OPEN, DOOR_WOOD_CLOSED, DOOR_IRON_CLOSED
}
