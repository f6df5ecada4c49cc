/*
 * Stand-in for Fabric Loader's launcher, not the real one. It reads the mod's fabric.mod.json,
 * starts the real Mixin with the mod's mixin configs, loads the game and mod classes through
 * Mixin's transformer, creates the entrypoints and calls main, then client. With --datagen it runs
 * the fabric-datagen entrypoints and stops; otherwise it hands the arguments to the game's main.
 * The game directory is the working directory.
 */
package net.fabricmc.loader.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;

public final class Launcher {
    /** The game's, Fabric API's, Mod Menu's, Cloth Config's and the mod's classes: these pass through Mixin. */
    private static final Pattern GAME = Pattern.compile("(net\\.minecraft|net\\.fabricmc\\.(api|loader\\.api|fabric)|com\\.terraformersmc|me\\.shedaniel|stacking)\\.");
    public static final JsonObject MOD = JsonParser.parseReader(new InputStreamReader(resource("fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    /** The mod's entrypoints by key, as created from fabric.mod.json. */
    public static final Map<String, List<Object>> ENTRYPOINTS = new LinkedHashMap<>();
    private static IMixinTransformer transformer;
    private static ClassLoader game;

    public static void main(String[] args) throws Exception {
        ClassLoader game = boot();
        if (args.length > 0 && args[0].equals("--datagen")) {
            call("fabric-datagen", "onInitializeDataGenerator", game.loadClass("net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator").getConstructor().newInstance());
            return;
        }
        game.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
    }

    /** Starts Mixin and the mod, once per JVM since Mixin's state is global, and returns the game's class loader. */
    public static synchronized ClassLoader boot() throws Exception {
        if (game != null) return game;
        MixinBootstrap.init();
        for (JsonElement config : MOD.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, Phase.INIT);
        gotoPhase.invoke(null, Phase.DEFAULT);
        game = new ClassLoader("game", Launcher.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded != null) return loaded;
                    if (!GAME.matcher(name).lookingAt()) return super.loadClass(name, resolve);
                    byte[] bytes = transformer.transformClassBytes(name, name, bytes(name));
                    return defineClass(name, bytes, 0, bytes.length);
                }
            }
        };
        Thread.currentThread().setContextClassLoader(game);
        JsonObject entrypoints = MOD.getAsJsonObject("entrypoints");
        for (String key : entrypoints.keySet()) {
            for (JsonElement entrypoint : entrypoints.getAsJsonArray(key)) {
                // "Class::FIELD" names a static field, such as a Kotlin object's INSTANCE.
                String[] name = entrypoint.getAsString().split("::");
                Class<?> type = game.loadClass(name[0]);
                // Fabric Loader also resolves Class::method, but here the part after :: is looked
                // up only as a public field.
                ENTRYPOINTS.computeIfAbsent(key, k -> new ArrayList<>()).add(name.length > 1 ? type.getField(name[1]).get(null) : type.getConstructor().newInstance());
            }
        }
        // Main and then client run on every boot, as on a Fabric client, and server entrypoints
        // are never called.
        call("main", "onInitialize");
        call("client", "onInitializeClient");
        return game;
    }

    private static void call(String key, String method, Object... args) throws Exception {
        for (Object entrypoint : ENTRYPOINTS.getOrDefault(key, List.of())) {
            // Fabric Loader prints no such line; StartTest reads these lines to see which
            // entrypoints ran and in what order.
            System.out.println(key + ": " + entrypoint.getClass().getName());
            for (Method m : entrypoint.getClass().getMethods()) {
                // Each public method with this name is invoked, where Fabric Loader calls
                // entrypoints through their interface.
                if (m.getName().equals(method)) m.invoke(entrypoint, args);
            }
        }
    }

    private static InputStream resource(String name) {
        return Launcher.class.getClassLoader().getResourceAsStream(name);
    }

    private static byte[] bytes(String name) throws ClassNotFoundException {
        InputStream in = resource(name.replace('.', '/') + ".class");
        if (in == null) throw new ClassNotFoundException(name);
        try (in) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    /** Mixin's service for this launcher: class bytes come from the class path. */
    public static final class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
        @Override public String getName() { return "Launcher"; }
        @Override public boolean isValid() { return true; }
        @Override public IClassProvider getClassProvider() { return this; }
        @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
        @Override public ITransformerProvider getTransformerProvider() { return null; }
        @Override public IClassTracker getClassTracker() { return null; }
        @Override public IMixinAuditTrail getAuditTrail() { return null; }
        @Override public Collection<String> getPlatformAgents() { return List.of(); }
        @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
        @Override public InputStream getResourceAsStream(String name) { return resource(name); }

        @Override
        public void offer(IMixinInternal internal) {
            if (internal instanceof IMixinTransformerFactory factory) transformer = factory.createTransformer();
            super.offer(internal);
        }

        @Override public URL[] getClassPath() { return new URL[0]; }
        @Override public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
        @Override public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException { return Class.forName(name, initialize, Launcher.class.getClassLoader()); }
        @Override public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException { return findClass(name, initialize); }
        @Override public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true, 0); }
        @Override public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException { return getClassNode(name, runTransformers, 0); }

        @Override
        public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException {
            ClassNode node = new ClassNode();
            new ClassReader(bytes(name.replace('/', '.'))).accept(node, readerFlags);
            return node;
        }
    }

    /** Mixin's global properties, kept in a map. */
    public static final class Properties implements IGlobalPropertyService {
        private record Key(String name) implements IPropertyKey {}
        private final Map<IPropertyKey, Object> values = new HashMap<>();

        @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
        @Override public void setProperty(IPropertyKey key, Object value) { values.put(key, value); }
        @Override public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
        @Override public String getPropertyString(IPropertyKey key, String defaultValue) { return Objects.toString(values.get(key), defaultValue); }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key, T defaultValue) {
            return (T) values.getOrDefault(key, defaultValue);
        }
    }
}
