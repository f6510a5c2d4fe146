/*
 * Starts the game under both loaders and requires all 21 configured mixins to apply with no agent
 * errors, and both the Fabric and NeoForge entry points to run.
 */
package com.lorsara.num_flux;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import loader.Loader;
import loader.LoaderAgent;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void bothLoadersStartTheModWithEveryMixinApplied() throws Exception {
        Loader.start();
        assertEquals(Loader.configuredMixins(), Loader.appliedMixins());
        assertEquals(21, Loader.appliedMixins().size());
        assertTrue(LoaderAgent.ERRORS.isEmpty(), LoaderAgent.ERRORS::toString);
        assertTrue(Loader.STARTED.contains("fabric: called com.lorsara.num_flux.fabric.NumFluxFabric.onInitialize()"));
        assertTrue(Loader.STARTED.contains("neoforge: constructed com.lorsara.num_flux.neoforge.NumFluxNeoForge"));
    }
}
