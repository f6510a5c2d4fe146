// Stand-in for the game's ServerPlayer: a position, a connection and a requested view distance.
package net.minecraft.server.level;

import net.minecraft.server.network.ServerPlayerConnection;
import net.minecraft.world.entity.Entity;

public class ServerPlayer extends Entity {
    public final ServerPlayerConnection connection = new ServerPlayerConnection();
    public final int requestedViewDistance;

    public ServerPlayer(double x, double z, int requestedViewDistance) {
        super(x, z);
        this.requestedViewDistance = requestedViewDistance;
    }
}
