// Stand-in for the game's Util (intermediary names): only what num_flux names, with plain bodies.
package net.minecraft;

import java.lang.management.ManagementFactory;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Stream;

public class class_156 {
    public enum class_158 { LINUX, SOLARIS, WINDOWS, OSX, UNKNOWN }

    /** The background thread cap: max.bg.threads when set within 1..255, else 255. */
    public static int method_38648() {
        int threads = Integer.getInteger("max.bg.threads", 255);
        return threads >= 1 && threads <= 255 ? threads : 255;
    }

    public static class_158 method_668() {
        String os = System.getProperty("os.name").toLowerCase(Locale.ROOT);
        return os.contains("win") ? class_158.WINDOWS : os.contains("mac") ? class_158.OSX
                : os.contains("solaris") || os.contains("sunos") ? class_158.SOLARIS
                : os.contains("linux") || os.contains("unix") ? class_158.LINUX : class_158.UNKNOWN;
    }

    /** The JVM's -X arguments. */
    public static Stream<String> method_651() {
        return ManagementFactory.getRuntimeMXBean().getInputArguments().stream().filter(arg -> arg.startsWith("-X"));
    }

    public static String method_30309(String name, class_5462 predicate) {
        StringBuilder sb = new StringBuilder();
        for (char c : name.toLowerCase(Locale.ROOT).toCharArray()) {
            sb.append(predicate.test(c) ? c : '_');
        }
        return sb.toString();
    }

    public static <T> T method_654(T object, Consumer<? super T> initializer) {
        initializer.accept(object);
        return object;
    }

    /** Remembers every result, null included. */
    public static <T, R> Function<T, R> method_34866(Function<T, R> function) {
        // The game uses a ConcurrentHashMap, which stores no null result and takes concurrent
        // calls; this HashMap is not for concurrent calls.
        Map<T, R> cache = new HashMap<>();
        return t -> {
            if (!cache.containsKey(t)) cache.put(t, function.apply(t));
            return cache.get(t);
        };
    }
}
