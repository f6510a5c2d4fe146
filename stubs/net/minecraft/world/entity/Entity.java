// Stand-in for the game's Entity: a position.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;

public class Entity {
    private final double x, z;

    public Entity(double x, double z) {
        this.x = x;
        this.z = z;
    }

    public double getX() {
        return this.x;
    }

    public double getZ() {
        return this.z;
    }

    public ChunkPos chunkPosition() {
        return new ChunkPos((int) Math.floor(this.x) >> 4, (int) Math.floor(this.z) >> 4);
    }

    /** Whether the player may be sent this entity; every entity may here. */
    public boolean broadcastToPlayer(ServerPlayer player) {
        return true;
    }
}
