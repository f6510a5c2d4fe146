/*
 * Checks that the game's utility class answers from the values NumFlux computed and that name
 * sanitizing keeps one output character per input. Also checks the SIMD, GPU-mod and platform
 * probes.
 */
package com.lorsara.num_flux;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import architectury_inject_num_flux_common_9da854830b1a44bba4da0e700add9ba3_35f1f4977e3a8065c1d23184061f795404848ac77eace652008a31bbd0224c84numfluxcommon104devjar.PlatformMethods;
import com.lorsara.num_flux.simd.SIMDChecker;
import com.lorsara.num_flux.simd.SIMDMultiPlatform;

import java.util.stream.Stream;

import loader.Loader;
import net.minecraft.class_156;
import net.neoforged.fml.common.Mod;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class UtilityJobsTest {
    @Mod("gpu_booster")
    public static class GpuBooster {
    }

    @BeforeAll
    static void start() throws Exception {
        Loader.start();
    }

    @Test
    void utilAnswersFromNumFlux() {
        assertEquals(NumFlux.MAX_THREADS, class_156.method_38648());
        assertEquals(NumFlux.OS, class_156.method_668());
        assertEquals(System.getProperty("os.name").toLowerCase().contains("linux"), NumFlux.OS == class_156.class_158.LINUX);
        // A Stream can be consumed only once, so a second call to method_651 must hand out a new
        // stream with the same arguments.
        Stream<String> consumed = class_156.method_651();
        assertEquals(NumFlux.JVM_ARGS, consumed.toList());
        assertEquals(NumFlux.JVM_ARGS, class_156.method_651().toList());
        assertTrue(NumFlux.JVM_ARGS.stream().anyMatch(arg -> arg.startsWith("-javaagent:")));
    }

    @Test
    void sanitizeNameKeepsOneCharPerChar() {
        assertEquals("ab_", class_156.method_30309("Ab?", Character::isLetter));
        assertEquals("ia_", class_156.method_30309("\u0130A?", Character::isLetter));
        assertEquals("", class_156.method_30309("", Character::isLetter));
    }

    @Test
    void probes() throws Exception {
        assertEquals(ModuleLayer.boot().findModule("jdk.incubator.vector").isPresent(), SIMDChecker.hasSIMD());
        assertFalse(SIMDMultiPlatform.hasGB());
        // hasGB becomes true only after a class annotated @Mod("gpu_booster") is constructed as a
        // NeoForge mod.
        Loader.constructNeoForgeMod(GpuBooster.class);
        assertTrue(SIMDMultiPlatform.hasGB());
        assertEquals("fabric", PlatformMethods.getCurrentTarget());
    }
}
