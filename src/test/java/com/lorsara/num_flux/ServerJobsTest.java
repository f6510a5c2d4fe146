/*
 * Drives the chunk map's entity tracker and the path-type cache through small hand-built worlds
 * after Loader.start. The tracker test follows the messages each player's connection records as
 * players are offered to one tracked entity. The cache test counts block reads through a lambda
 * BlockGetter to tell cached answers from computed ones.
 */
package com.lorsara.num_flux;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import loader.Loader;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ChunkMap;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.level.pathfinder.PathTypeCache;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ServerJobsTest {
    @BeforeAll
    static void start() throws Exception {
        Loader.start();
    }

    @Test
    void trackedEntityPairsPlayersInRangeOnce() {
        ChunkMap map = new ChunkMap(10);
        map.loadedChunks.add(new ChunkPos(0, 0));
        ServerPlayer entity = new ServerPlayer(0, 0, 10);
        ChunkMap.TrackedEntity tracked = map.new TrackedEntity(entity, 64);
        // near is 50 from the entity on the first two coordinates (30, 40), inside range 64, while
        // far is about 72 away. shortSighted stands where near does, but its third argument, 3, is
        // too small for that distance; 4, given to sharpSighted, is enough.
        ServerPlayer near = new ServerPlayer(30, 40, 10), far = new ServerPlayer(60, 40, 10), shortSighted = new ServerPlayer(30, 40, 3);
        // near is offered twice but must get one add_entity only, and the entity is never sent to
        // itself.
        for (ServerPlayer player : List.of(entity, near, near, far, shortSighted)) tracked.updatePlayer(player);
        assertEquals(List.of("add_entity"), near.connection.sent);
        assertEquals(List.of(), entity.connection.sent);
        assertEquals(List.of(), far.connection.sent);
        assertEquals(List.of(), shortSighted.connection.sent);
        ServerPlayer sharpSighted = new ServerPlayer(30, 40, 4);
        tracked.updatePlayer(sharpSighted);
        assertEquals(List.of("add_entity"), sharpSighted.connection.sent);
        // A second tracker with range 40 sends near, 50 away, nothing new.
        map.new TrackedEntity(entity, 40).updatePlayer(near);
        // Once the chunk at (0,0) is no longer loaded, the next update drops near from the first
        // tracker and sends remove_entity.
        map.loadedChunks.clear();
        tracked.updatePlayer(near);
        assertEquals(List.of("add_entity", "remove_entity"), near.connection.sent);
    }

    @Test
    void pathTypesComeFromTheTableAndTheCache() {
        Map<Block, PathType> table = Map.of(Blocks.POWDER_SNOW, PathType.POWDER_SNOW, Blocks.CACTUS, PathType.DAMAGE_OTHER,
                Blocks.SWEET_BERRY_BUSH, PathType.DAMAGE_OTHER, Blocks.HONEY_BLOCK, PathType.STICKY_HONEY, Blocks.COCOA, PathType.COCOA,
                Blocks.WITHER_ROSE, PathType.DAMAGE_OTHER, Blocks.POINTED_DRIPSTONE, PathType.DAMAGE_OTHER, Blocks.LILY_PAD, PathType.TRAPDOOR,
                Blocks.BIG_DRIPLEAF, PathType.TRAPDOOR, Blocks.STONE, PathType.OPEN);
        // Holds every default state from the table plus door and trapdoor states. An open trapdoor
        // stays TRAPDOOR, while the oak door type changes between closed and open.
        Map<BlockState, PathType> expected = new HashMap<>();
        table.forEach((block, type) -> expected.put(block.defaultBlockState(), type));
        BlockState trapdoor = Blocks.ACACIA_TRAPDOOR.defaultBlockState(), oakDoor = Blocks.OAK_DOOR.defaultBlockState();
        expected.put(trapdoor, PathType.TRAPDOOR);
        expected.put(trapdoor.setValue(TrapDoorBlock.OPEN, true), PathType.TRAPDOOR);
        expected.put(Blocks.IRON_TRAPDOOR.defaultBlockState(), PathType.TRAPDOOR);
        expected.put(oakDoor, PathType.DOOR_WOOD_CLOSED);
        expected.put(oakDoor.setValue(DoorBlock.OPEN, true), PathType.DOOR_OPEN);
        expected.put(Blocks.IRON_DOOR.defaultBlockState(), PathType.DOOR_IRON_CLOSED);
        Map<BlockPos, BlockState> world = new HashMap<>();
        // Counts calls into the BlockGetter, so a cache hit shows as no change in the count.
        int[] reads = {0};
        BlockGetter level = pos -> {
            reads[0]++;
            return world.get(pos);
        };
        PathTypeCache cache = new PathTypeCache();
        expected.forEach((state, type) -> {
            // Each state gets its own position: x is the current map size and z its negative, so
            // the first state lands at (0,64,0). HashMap order decides which state that is, so the
            // later check compares against the cached answer instead of naming it.
            BlockPos pos = new BlockPos(world.size(), 64, -world.size());
            world.put(pos, state);
            assertEquals(type, cache.getOrCompute(level, pos), state.getBlock() + " " + state);
        });
        BlockPos pos = new BlockPos(0, 64, 0);
        PathType first = cache.getOrCompute(level, pos);
        int before = reads[0];
        // Changing the block without invalidating must still return the cached type and read
        // nothing.
        world.put(pos, Blocks.CACTUS.defaultBlockState());
        assertEquals(first, cache.getOrCompute(level, pos));
        assertEquals(before, reads[0]);
        // After invalidate, the position is computed again with exactly one read and now gives the
        // cactus type.
        cache.invalidate(pos);
        assertEquals(PathType.DAMAGE_OTHER, cache.getOrCompute(level, pos));
        assertEquals(before + 1, reads[0]);
    }
}
