/*
 * NeoForge entry point whose constructor runs the shared NumFlux.init setup.
 */
package com.lorsara.num_flux.neoforge;

import com.lorsara.num_flux.NumFlux;

import net.neoforged.fml.common.Mod;

@Mod("num_flux")
public final class NumFluxNeoForge {

    public NumFluxNeoForge() {

        NumFlux.init();

    }
}
