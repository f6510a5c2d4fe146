/*
 * Reports whether a mod with the id gpu_booster is in the loaded mod list.
 */
package com.lorsara.num_flux.simd;

import net.neoforged.fml.ModList;

public class SIMDMultiPlatform {

    public static boolean hasGB() {
        return ModList.get().isLoaded("gpu_booster");
    }

}
