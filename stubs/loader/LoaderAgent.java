// Loader stand-in (not Fabric Loader or NeoForge): a java agent that bootstraps Mixin and
// MixinExtras with the configs fabric.mod.json names and applies them to classes as they load.
// The JVM swallows what a transformer throws, so every error is kept here for a run or test.
package loader;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.regex.Pattern;

import org.objectweb.asm.ClassReader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class LoaderAgent {
    public static final List<Throwable> ERRORS = new CopyOnWriteArrayList<>();
    private static final Pattern SKIP = Pattern.compile("(java|javax|jdk|sun|com/sun|org/spongepowered|org/objectweb|com/llamalad7/mixinextras|loader)/");

    /**
     * Mixin moves a mixin's anonymous classes into its target as new classes, which no class path
     * holds: each class the target names and the class path lacks is generated here and put in a
     * jar added to the system class path.
     */
    private static void addGeneratedClasses(IMixinTransformer transformer, Instrumentation instrumentation, byte[] target) throws IOException {
        Map<String, byte[]> generated = new HashMap<>();
        ClassReader reader = new ClassReader(target);
        char[] buffer = new char[reader.getMaxStringLength()];
        for (int item = 1; item < reader.getItemCount(); item++) {
            int offset = reader.getItem(item);
            if (offset == 0 || target[offset - 1] != 7) continue; // not a CONSTANT_Class
            String name = reader.readUTF8(offset, buffer);
            if (name.startsWith("[") || ClassLoader.getSystemResource(name + ".class") != null) continue;
            byte[] bytes = transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), name.replace('/', '.'));
            if (bytes != null) generated.put(name + ".class", bytes);
        }
        if (generated.isEmpty()) return;
        File jar = File.createTempFile("num_flux-generated", ".jar");
        jar.deleteOnExit();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            for (Map.Entry<String, byte[]> entry : generated.entrySet()) {
                out.putNextEntry(new JarEntry(entry.getKey()));
                out.write(entry.getValue());
            }
        }
        instrumentation.appendToSystemClassLoaderSearch(new JarFile(jar));
    }

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        for (String config : Loader.fabricModJson("mixins")) Mixins.addConfiguration(config);
        IMixinTransformer transformer = LoaderService.createTransformer();
        MixinExtrasBootstrap.init();
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader classLoader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (name == null || SKIP.matcher(name).lookingAt()) return null;
                String className = name.replace('/', '.');
                try {
                    byte[] transformed = transformer.transformClassBytes(className, className, bytes);
                    if (transformed != bytes) addGeneratedClasses(transformer, instrumentation, transformed);
                    return transformed;
                } catch (Throwable t) {
                    // The class then loads without its mixins and the run goes on, unlike Fabric
                    // Loader or NeoForge, where a mixin that fails to apply stops the game.
                    ERRORS.add(t);
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }
}
