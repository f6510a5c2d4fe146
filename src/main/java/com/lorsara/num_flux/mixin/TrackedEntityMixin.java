/*
 * Replaces ChunkMap.TrackedEntity.updatePlayer, which decides whether one player should see this
 * entity. It adds or removes the player's connection in seenBy and pairs or unpairs the server
 * entity to match. It uses ChunkMapAccessor to reach the view distance and chunk tracking checks
 * on the enclosing ChunkMap.
 */
package com.lorsara.num_flux.mixin;

import java.util.Set;

import net.minecraft.server.level.ChunkMap;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerPlayerConnection;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.minecraft.server.level.ChunkMap$TrackedEntity")
public abstract class TrackedEntityMixin 
{
	/**
	 * Aliased to the synthetic outer-instance field, so this is the ChunkMap that owns the tracked
	 * entity.
	 */
	@Shadow(aliases = "this$0") @Final ChunkMap outer;

    @Shadow @Final Entity entity;
    @Shadow @Final ServerEntity serverEntity;
    @Shadow @Final private Set<ServerPlayerConnection> seenBy;

    @Shadow protected abstract int getEffectiveRange();

    /**
     * Injects at the head and cancels on every path, so the original method body never runs.
     */
    @Inject(method = "updatePlayer", at = @At(value = "HEAD"), cancellable = true)
    private void nf$fastUpdatePlayer(ServerPlayer serverPlayer, CallbackInfo ci)
    {
    	if (serverPlayer == entity) 
        {
            ci.cancel();
            return;
        }

        // Distance is horizontal only; height difference is ignored.
        double dx = serverPlayer.getX() - this.entity.getX();
        double dz = serverPlayer.getZ() - this.entity.getZ();

        int viewDist = ((ChunkMapAccessor) this.outer).nf$getPlayerViewDistance(serverPlayer);
        // View distance is in chunks, so it is multiplied by 16 to get blocks. With an effective
        // range of 80 and a view distance of 4, the range is min(80, 64) = 64.
        double range = Math.min(this.getEffectiveRange(), viewDist * 16);
        double rangeSq = range * range;
        double distSq = dx * dx + dz * dz;

        // The cheap distance check runs first, so the broadcast and chunk tracking checks only run
        // for players in range.
        boolean asSeen = distSq <= rangeSq
                && this.entity.broadcastToPlayer(serverPlayer)
                && ((ChunkMapAccessor) this.outer).nf$isChunkTracked(serverPlayer, this.entity.chunkPosition().x(), this.entity.chunkPosition().z());

        if (asSeen) 
        {
            // add and remove return true only when the set changes, so pairing and unpairing
            // happen once per change, not on every update.
            if (this.seenBy.add(serverPlayer.connection))
                this.serverEntity.addPairing(serverPlayer);
        } else 
        {
            if (this.seenBy.remove(serverPlayer.connection))
                this.serverEntity.removePairing(serverPlayer);
        }

        ci.cancel();
    }
}
