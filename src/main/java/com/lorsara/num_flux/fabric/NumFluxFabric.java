/*
 * Hooks the shared NumFlux setup into the Fabric loader by calling NumFlux.init when the mod
 * initializes.
 */
package com.lorsara.num_flux.fabric;

import com.lorsara.num_flux.NumFlux;

import net.fabricmc.api.ModInitializer;

public final class NumFluxFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        NumFlux.init();
    }
}
