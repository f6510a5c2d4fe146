// Stand-in for the game's ChunkMap: view distances, tracked chunks and a tracked entity.
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.network.ServerPlayerConnection;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;

public class ChunkMap {
    private final int serverViewDistance;
    public final Set<ChunkPos> loadedChunks = new HashSet<>();

    public ChunkMap(int serverViewDistance) {
        this.serverViewDistance = serverViewDistance;
    }

    private int getPlayerViewDistance(ServerPlayer player) {
        return Math.min(player.requestedViewDistance, this.serverViewDistance);
    }

    /** Whether the chunk is loaded and lies within the player's view distance of the player's chunk. */
    private boolean isChunkTracked(ServerPlayer player, int chunkX, int chunkZ) {
        int dx = Math.abs(chunkX - player.chunkPosition().x()), dz = Math.abs(chunkZ - player.chunkPosition().z());
        return this.loadedChunks.contains(new ChunkPos(chunkX, chunkZ)) && Math.max(dx, dz) <= getPlayerViewDistance(player);
    }

    public class TrackedEntity {
        final ServerEntity serverEntity = new ServerEntity();
        final Entity entity;
        private final int range;
        private final Set<ServerPlayerConnection> seenBy = new HashSet<>();

        public TrackedEntity(Entity entity, int range) {
            this.entity = entity;
            this.range = range;
        }

        /**
         * The game's widens this to its passengers' tracking ranges and scales it; here the range
         * stays fixed.
         */
        private int getEffectiveRange() {
            return this.range;
        }

        public void updatePlayer(ServerPlayer player) {
            if (player == this.entity) return;
            double range = Math.min(getEffectiveRange(), ChunkMap.this.getPlayerViewDistance(player) * 16);
            double dx = player.getX() - this.entity.getX(), dz = player.getZ() - this.entity.getZ();
            if (dx * dx + dz * dz <= range * range && this.entity.broadcastToPlayer(player)
                    && ChunkMap.this.isChunkTracked(player, this.entity.chunkPosition().x(), this.entity.chunkPosition().z())) {
                if (this.seenBy.add(player.connection)) this.serverEntity.addPairing(player);
            } else if (this.seenBy.remove(player.connection)) {
                this.serverEntity.removePairing(player);
            }
        }
    }
}
