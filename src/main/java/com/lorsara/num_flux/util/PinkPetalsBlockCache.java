/*
 * Builds shapes by joining entries of a fixed four-entry table and caches them in a static map
 * keyed by amount and direction index. The static block fills amounts 0 to 4 for each direction in
 * field_11062; get serves lookups and computes and stores any missing key.
 */
package com.lorsara.num_flux.util;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_259;
import net.minecraft.class_265;

public class PinkPetalsBlockCache {
    private static final class_265[] VOXEL_SHAPES = new class_265[] {
            class_2248.method_9541(8.0D, 0.0D, 8.0D, 16.0D, 3.0D, 16.0D),
            class_2248.method_9541(8.0D, 0.0D, 0.0D, 16.0D, 3.0D, 8.0D),
            class_2248.method_9541(0.0D, 0.0D, 0.0D, 8.0D, 3.0D, 8.0D),
            class_2248.method_9541(0.0D, 0.0D, 8.0D, 8.0D, 3.0D, 16.0D) };
    private static final Long2ObjectMap<class_265> CACHE = new Long2ObjectOpenHashMap<>();

    static {
        for (class_2350 dir : class_2350.class_2353.field_11062) {
            for (int amount = 0; amount <= 4; amount++) {
                // Packs amount above the low two bits of the direction index, e.g. amount 3 with
                // index 2 gives 3<<2|2 = 14.
                long key = (long) amount << 2 | dir.method_10161() & 3L;
                CACHE.put(key, make(dir, amount));
            }
        }
    }

    public static class_265 get(class_2350 direction, int amount) {
        // Same packing as the static block, so prefilled entries are found here.
        long key = (long) amount << 2 | direction.method_10161() & 3L;
        class_265 cached = CACHE.get(key);
        if (cached != null) {
            return cached;
        }

        class_265 shape = make(direction, amount);
        CACHE.put(key, shape);
        return shape;
    }

    /**
     * Joins amount table entries, starting at offset -index mod 4; e.g. index 1, amount 3 picks
     * entries 3, 0, 1. Amount 0 skips the loop.
     */
    private static class_265 make(class_2350 dir, int amount) {
        class_265 voxelShape = class_259.method_1073();
        for (int i = 0; i < amount; i++) {
            // floorMod keeps j in 0..3 when i - index is negative; amounts above 4 wrap and reuse
            // entries.
            int j = Math.floorMod(i - dir.method_10161(), 4);
            voxelShape = class_259.method_1084(voxelShape, VOXEL_SHAPES[j]);
        }
        return voxelShape.method_52620();
    }

}
