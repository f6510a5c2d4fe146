// Stand-in for the game's Util: only what num_flux names.
package net.minecraft.util;

import java.util.function.Consumer;

public class Util {
    public static <T> T make(T object, Consumer<? super T> initializer) {
        initializer.accept(object);
        return object;
    }
}
