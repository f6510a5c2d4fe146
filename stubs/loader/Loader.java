// Loader stand-in (not Fabric Loader or NeoForge): starts the mod the way each loader does, after
// the game has registered its blocks, then has Mixin apply every mixin of the config.
package loader;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.fabricmc.api.ModInitializer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Loader {
    /** What the loaders did, one line each: mods loaded and entry points called. */
    public static final List<String> STARTED = Collections.synchronizedList(new ArrayList<>());

    /** The strings of one value, a string or a list, in the mod's fabric.mod.json or mixin config. */
    static List<String> jsonList(String resource, String key) throws IOException {
        String json;
        try (InputStream in = ClassLoader.getSystemResourceAsStream(resource)) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher list = Pattern.compile("\"" + key + "\"\\s*:\\s*(\\[[^\\]]*]|\"[^\"]*\")").matcher(json);
        List<String> values = new ArrayList<>();
        if (list.find()) {
            Matcher value = Pattern.compile("\"([^\"]+)\"").matcher(list.group(1));
            while (value.find()) values.add(value.group(1));
        }
        return values;
    }

    /**
     * Only the first fabric.mod.json the system class loader finds is read here, unlike Fabric
     * Loader, which reads the one in every mod.
     */
    static List<String> fabricModJson(String key) throws IOException {
        return jsonList("fabric.mod.json", key);
    }

    /** Fabric: each main entry point of fabric.mod.json gets onInitialize(). */
    private static void startFabric() throws Exception {
        STARTED.add("fabric: loaded " + fabricModJson("id"));
        for (String entryPoint : fabricModJson("main")) {
            ((ModInitializer) Class.forName(entryPoint).getConstructor().newInstance()).onInitialize();
            STARTED.add("fabric: called " + entryPoint + ".onInitialize()");
        }
    }

    /** NeoForge: the classes annotated @Mod in each mod file (one holding neoforge.mods.toml). */
    private static void startNeoForge() throws Exception {
        for (URL toml : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
            URI uri = toml.toURI();
            if (uri.getScheme().equals("jar")) {
                try {
                    FileSystems.newFileSystem(uri, Map.of());
                } catch (FileSystemAlreadyExistsException ignored) {
                }
            }
            List<String> mods = new ArrayList<>();
            try (Stream<Path> files = Files.walk(Path.of(uri).getParent().getParent())) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    new ClassReader(Files.readAllBytes(file)).accept(new ClassVisitor(Opcodes.ASM9) {
                        private String name;

                        @Override
                        public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                            this.name = name;
                        }

                        @Override
                        public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                            if (descriptor.equals("Lnet/neoforged/fml/common/Mod;")) mods.add(this.name.replace('/', '.'));
                            return null;
                        }
                    }, ClassReader.SKIP_CODE);
                }
            }
            for (String mod : mods) constructNeoForgeMod(Class.forName(mod));
        }
    }

    /** Marks the mod's id loaded in ModList and constructs its @Mod class. */
    public static void constructNeoForgeMod(Class<?> modClass) throws Exception {
        String id = modClass.getAnnotation(Mod.class).value();
        ModList.get().markLoaded(id);
        STARTED.add("neoforge: loaded " + id);
        // Only a public no-argument constructor is tried here; NeoForge can also hand the @Mod
        // constructor the mod's event bus, container or dist.
        modClass.getConstructor().newInstance();
        STARTED.add("neoforge: constructed " + modClass.getName());
    }

    /** Starts the mod once: the game's blocks, both loaders' entry points, then every mixin applied. */
    public static synchronized void start() throws Exception {
        if (!STARTED.isEmpty()) return;
        Class.forName("net.minecraft.world.level.block.Blocks");
        startFabric();
        startNeoForge();
        MixinEnvironment.getCurrentEnvironment().audit();
    }

    /** The mixins of the mod's configs, each by class name. */
    public static List<String> configuredMixins() throws IOException {
        List<String> mixins = new ArrayList<>();
        for (String config : fabricModJson("mixins")) {
            String pkg = jsonList(config, "package").get(0);
            for (String mixin : jsonList(config, "mixins")) mixins.add(pkg + "." + mixin);
        }
        return mixins;
    }

    /** The configured mixins that Mixin has applied (it records that on the mixin's own class). */
    public static List<String> appliedMixins() throws IOException {
        return configuredMixins().stream().filter(mixin -> !Mixins.getMixinsForClass(mixin).isEmpty()).toList();
    }

    public static void main(String[] args) throws Exception {
        start();
        STARTED.forEach(System.out::println);
        List<String> configured = configuredMixins();
        int applied = appliedMixins().size();
        System.out.println("mixins applied: " + applied + " of " + configured.size() + ", mixin errors: " + LoaderAgent.ERRORS.size());
        System.exit(LoaderAgent.ERRORS.isEmpty() && applied == configured.size() ? 0 : 1);
    }
}
