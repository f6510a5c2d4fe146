package com.lorsara.num_flux;

import java.lang.management.ManagementFactory;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_156;

/**
 * Common setup both loaders call. The values the game asks UtilMixin for are worked out once from
 * this machine when the class loads, since the game asks before any mod starts.
 */
public final class NumFlux {

    /**
     * One fewer than the reported cores, held between 1 and 255: 8 cores give 7, a single core
     * gives 0 and is raised to 1.
     */
    public static final int MAX_THREADS = Math.max(1, Math.min(Runtime.getRuntime().availableProcessors() - 1, 255));

    public static final class_156.class_158 OS = os(System.getProperty("os.name").toLowerCase(Locale.ROOT));

    public static final List<String> JVM_ARGS = List.copyOf(ManagementFactory.getRuntimeMXBean().getInputArguments());

    private static boolean started;

    /**
     * Checks run in this order and the first substring that matches wins; a name matching none of
     * them is UNKNOWN.
     */
    private static class_156.class_158 os(String name) {
        if (name.contains("win")) return class_156.class_158.WINDOWS;
        if (name.contains("mac")) return class_156.class_158.OSX;
        if (name.contains("solaris") || name.contains("sunos")) return class_156.class_158.SOLARIS;
        if (name.contains("linux") || name.contains("unix")) return class_156.class_158.LINUX;
        return class_156.class_158.UNKNOWN;
    }

    /**
     * Both loaders call this, so the flag makes later calls return early and the line is printed
     * only once.
     */
    public static synchronized void init() {
        if (started) return;
        started = true;
        System.out.println("[num_flux] started: " + MAX_THREADS + " max threads, OS " + OS + ", " + JVM_ARGS.size() + " JVM arguments");
    }
}
