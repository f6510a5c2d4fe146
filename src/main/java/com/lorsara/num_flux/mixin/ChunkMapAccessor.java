/*
 * Exposes two ChunkMap methods, per-player view distance and per-player chunk tracking, so code
 * can cast a ChunkMap to this interface and call them.
 */
package com.lorsara.num_flux.mixin;

import net.minecraft.server.level.ChunkMap;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(ChunkMap.class)
public interface ChunkMapAccessor 
{
	@Invoker("getPlayerViewDistance")
    int nf$getPlayerViewDistance(ServerPlayer player);

    @Invoker("isChunkTracked")
    boolean nf$isChunkTracked(ServerPlayer player, int chunkX, int chunkZ);
}
