// Stand-in for NeoForge's FML loader (no registry here serves it): starts the mod as NeoForge 21.1 would, and no more.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Usage: StandInLauncher [--client] [--data DIR]. Finds the @Mod and @EventBusSubscriber classes in the classpath
 * directories, builds the mod bus, constructs the mod, posts the loading events in NeoForge's order, then opens a
 * server level with one player, ticks it 20 times and prints what was registered and what is in the level.
 */
public final class StandInLauncher {
    /**
     * Classes are picked when their raw bytes contain one of these descriptors, whereas FML finds
     * mods through each mod file's neoforge.mods.toml and the annotation data from its class scan.
     */
    private static final String MOD_DESC = "Lnet/neoforged/fml/common/Mod;";
    private static final String SUBSCRIBER_DESC = "Lnet/neoforged/fml/common/EventBusSubscriber;";
    private static IEventBus modBus;
    private static ModContainer container;
    private static Object modInstance;
    private static boolean client;
    private static final List<Class<?>> injectedSubscribers = new ArrayList<>();
    private static final List<Class<?>> scannedSubscribers = new ArrayList<>();
    private static String modId;

    static {
        if (System.getProperty("log4j2.loggerContextFactory") == null)
            System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
    }

    private StandInLauncher() {}

    public static void main(String[] args) {
        boolean withClient = false;
        Path dataDir = null;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--client" -> withClient = true;
                case "--data" -> {
                    if (i + 1 >= args.length) throw new IllegalArgumentException("--data needs a directory");
                    dataDir = Paths.get(args[++i]);
                }
                default -> throw new IllegalArgumentException("Unknown argument: " + args[i] + " (usage: [--client] [--data DIR])");
            }
        }
        ModContainer mod = start(withClient);
        if (dataDir != null) {
            runDataGeneration(dataDir);
            return;
        }
        ServerLevel level = newLevel();
        level.addFreshEntity(new ServerPlayer(level));
        for (int i = 0; i < 20; i++) level.tick();
        printSummary(System.out, mod, level);
    }

    /** Loads the mod once per JVM (later calls return the same container; a client start after a server one adds the client steps). */
    public static synchronized ModContainer start(boolean withClient) {
        if (container == null) {
            client = withClient;
            load();
        } else if (withClient && !client) {
            // A real game process loads one dist once, but here a JVM started for the server can
            // later add the client-only mods, the client subscribers and the client events.
            client = true;
            for (Class<?> m : clientMods) construct(m);
            for (Class<?> s : scannedSubscribers) injectSubscriber(s, modId);
            postClientEvents();
        }
        return container;
    }

    public static synchronized IEventBus modBus() {
        if (modBus == null) throw new IllegalStateException("StandInLauncher.start has not run");
        return modBus;
    }

    public static synchronized ModContainer container() {
        if (container == null) throw new IllegalStateException("StandInLauncher.start has not run");
        return container;
    }

    /** A fresh server level (the mod should have been started first). */
    public static ServerLevel newLevel() { return new ServerLevel(); }

    private static final List<Class<?>> clientMods = new ArrayList<>();

    private static Dist dist() { return client ? Dist.CLIENT : Dist.DEDICATED_SERVER; }

    private static void load() {
        BuiltInRegistries.bootstrap();
        List<Class<?>> mods = new ArrayList<>();
        List<Class<?>> subscribers = new ArrayList<>();
        scanClasspath(mods, subscribers);
        // A @Mod class for the client dist alone is constructed only when the client starts, as NeoForge does.
        for (Class<?> m : mods) if (!Arrays.asList(m.getAnnotation(Mod.class).dist()).contains(Dist.DEDICATED_SERVER)) clientMods.add(m);
        mods.removeAll(clientMods);
        // NeoForge loads every mod it finds, whereas this launcher accepts only one common @Mod
        // class and fails on zero or several.
        if (mods.size() != 1) throw new IllegalStateException("Expected one common @Mod class on the classpath, found " + mods);
        Class<?> modClass = mods.get(0);
        modId = modClass.getAnnotation(Mod.class).value();
        scannedSubscribers.addAll(subscribers);

        modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        container = new ModContainer(modId, modBus);
        modInstance = construct(modClass);
        if (client) for (Class<?> m : clientMods) construct(m);
        for (Class<?> s : subscribers) injectSubscriber(s, modId);

        postRegistryEvents();
        net.minecraft.resources.RegistryDataLoader.loadFromClasspath();
        for (ModConfig config : container.getConfigs()) {
            // Each spec takes its defaults here, whereas NeoForge reads the values from the config
            // file before posting Loading.
            config.getSpec().loadDefaults();
            modBus.post(new ModConfigEvent.Loading(config));
        }
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new RegisterSpawnPlacementsEvent());
        modBus.post(new RegisterCapabilitiesEvent());
        // NeoForge dispatches setup events to mods on worker threads and defers enqueued work,
        // whereas here every listener and every enqueued task runs on the calling thread.
        modBus.post(new FMLCommonSetupEvent());
        if (client) postClientEvents();
    }

    /** NeoForge's client order: extensions, particle providers and GUI layers as the client is built, then layer definitions and renderers, then client setup. */
    private static void postClientEvents() {
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.getInstance();
        modBus.post(new net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent());
        modBus.post(new net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent(mc.particleEngine));
        modBus.post(new net.neoforged.neoforge.client.event.RegisterGuiLayersEvent(mc.gui.layerManager));
        modBus.post(new net.neoforged.neoforge.client.event.EntityRenderersEvent.RegisterLayerDefinitions());
        modBus.post(new net.neoforged.neoforge.client.event.EntityRenderersEvent.RegisterRenderers());
        modBus.post(new FMLClientSetupEvent());
    }

    private static String clientSummary() {
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.getInstance();
        return "Client: " + net.minecraft.client.renderer.entity.EntityRenderers.PROVIDERS.size() + " entity renderers, "
                + net.minecraft.client.renderer.blockentity.BlockEntityRenderers.PROVIDERS.size() + " block entity renderers, "
                + mc.getEntityModels().roots.size() + " layer definitions, " + mc.particleEngine.providers.size() + " particle providers, "
                + net.neoforged.neoforge.client.extensions.common.ClientExtensionsManager.ITEM_EXTENSIONS.size() + " item renderers, "
                + mc.gui.layerManager.layers.size() + " GUI layers";
    }

    /**
     * Posts GatherDataEvent (client and server data) and runs the providers the mod added, writing under outputDir.
     * Existing resources are checked in src/main/resources (as NeoForge's --existing); the registry lookup is the
     * built-in registries plus the data registries present.
     */
    public static int runDataGeneration(Path outputDir) {
        List<Path> existing = List.of(Paths.get("src/main/resources"));
        net.minecraft.data.DataGenerator generator = new net.minecraft.data.DataGenerator(outputDir);
        java.util.concurrent.CompletableFuture<net.minecraft.core.HolderLookup.Provider> lookup =
                java.util.concurrent.CompletableFuture.completedFuture(ServerLevel.createRegistryAccess());
        modBus.post(new net.neoforged.neoforge.data.event.GatherDataEvent(generator,
                new net.neoforged.neoforge.data.event.GatherDataEvent.DataGeneratorConfig(existing, outputDir, true, true, true, false, true, lookup),
                new net.neoforged.neoforge.common.data.ExistingFileHelper(existing, true)));
        try {
            int written = generator.run();
            System.out.println("Data generation: " + generator.getProvidersView().size() + " providers, " + written + " files written under " + outputDir);
            return written;
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** One RegisterEvent per registry: the built-in ones in their order, then NeoForge's. */
    private static void postRegistryEvents() {
        List<Registry<?>> registries = BuiltInRegistries.REGISTRY.stream().collect(Collectors.toList());
        for (Registry<?> registry : registries) modBus.post(new RegisterEvent(registry.key(), registry));
    }

    private static Object construct(Class<?> modClass) {
        Constructor<?> best = null;
        for (Constructor<?> c : modClass.getDeclaredConstructors()) {
            boolean usable = Arrays.stream(c.getParameterTypes()).allMatch(t -> t == IEventBus.class || t == ModContainer.class || t == Dist.class);
            if (usable && (best == null || c.getParameterCount() > best.getParameterCount())) best = c;
        }
        if (best == null) throw new IllegalStateException(modClass + " has no constructor taking (IEventBus, ModContainer, Dist) in any order");
        Object[] args = Arrays.stream(best.getParameterTypes())
                .map(t -> t == IEventBus.class ? modBus : t == ModContainer.class ? container : dist()).toArray();
        try {
            best.setAccessible(true);
            return best.newInstance(args);
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + modClass, e);
        }
    }

    /** Adds a subscriber's static @SubscribeEvent methods to the bus its annotation names. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void injectSubscriber(Class<?> type, String modId) {
        EventBusSubscriber ann = type.getAnnotation(EventBusSubscriber.class);
        if (!ann.modid().isEmpty() && !ann.modid().equals(modId)) return;
        if (!Arrays.asList(ann.value()).contains(dist()) || injectedSubscribers.contains(type)) return;
        injectedSubscribers.add(type);
        for (Method m : type.getDeclaredMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null || !Modifier.isStatic(m.getModifiers())) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException("@SubscribeEvent method " + m + " must take one Event");
            Class<? extends Event> eventType = (Class<? extends Event>) m.getParameterTypes()[0];
            IEventBus bus = ann.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS;
            m.setAccessible(true);
            Consumer listener = event -> {
                try {
                    m.invoke(null, event);
                } catch (InvocationTargetException e) {
                    throw rethrow(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            };
            bus.addListener(sub.priority(), sub.receiveCanceled(), (Class) eventType, listener);
        }
    }

    private static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException r) throw r;
        if (t instanceof Error e) throw e;
        throw new IllegalStateException(t);
    }

    /** The classpath directories: java.class.path, a manifest Class-Path (as surefire's booter jar has), and the loader's roots. */
    private static Set<Path> classpathDirectories(ClassLoader loader) {
        Set<Path> dirs = new LinkedHashSet<>();
        for (String entry : System.getProperty("java.class.path").split(java.io.File.pathSeparator)) {
            if (entry.isEmpty()) continue;
            Path p = Paths.get(entry).toAbsolutePath();
            if (Files.isDirectory(p)) dirs.add(p);
            else if (Files.isRegularFile(p) && entry.endsWith(".jar")) {
                try (JarFile jar = new JarFile(p.toFile())) {
                    Manifest mf = jar.getManifest();
                    String cp = mf == null ? null : mf.getMainAttributes().getValue("Class-Path");
                    if (cp == null) continue;
                    for (String u : cp.trim().split("\\s+")) {
                        try {
                            Path d = Paths.get(p.getParent().toUri().resolve(u));
                            if (Files.isDirectory(d)) dirs.add(d);
                        } catch (RuntimeException ignored) {
                            // not a local path
                        }
                    }
                } catch (IOException ignored) {
                    // unreadable jar: no directories from it
                }
            }
        }
        try {
            Enumeration<URL> roots = loader.getResources("");
            while (roots.hasMoreElements()) {
                URL u = roots.nextElement();
                if ("file".equals(u.getProtocol())) dirs.add(Paths.get(u.toURI()));
            }
        } catch (IOException | URISyntaxException ignored) {
            // no roots from the loader
        }
        return dirs;
    }

    /** Classes in the classpath directories whose class file names the @Mod or @EventBusSubscriber annotation. */
    private static void scanClasspath(List<Class<?>> mods, List<Class<?>> subscribers) {
        ClassLoader loader = StandInLauncher.class.getClassLoader();
        for (Path root : classpathDirectories(loader)) {
            List<Path> files;
            try (Stream<Path> walk = Files.walk(root)) {
                files = walk.filter(p -> p.toString().endsWith(".class")).sorted().toList();
            } catch (IOException e) {
                throw new IllegalStateException("Cannot scan " + root, e);
            }
            for (Path file : files) {
                String text;
                try {
                    text = new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
                } catch (IOException e) {
                    throw new IllegalStateException("Cannot read " + file, e);
                }
                if (!text.contains(MOD_DESC) && !text.contains(SUBSCRIBER_DESC)) continue;
                String rel = root.relativize(file).toString();
                String name = rel.substring(0, rel.length() - ".class".length()).replace(java.io.File.separatorChar, '.');
                Class<?> c;
                try {
                    c = Class.forName(name, false, loader);
                } catch (ClassNotFoundException | LinkageError e) {
                    continue;
                }
                if (c.isAnnotationPresent(Mod.class) && !mods.contains(c)) mods.add(c);
                if (c.isAnnotationPresent(EventBusSubscriber.class) && !subscribers.contains(c)) subscribers.add(c);
            }
        }
    }

    private static final List<Map.Entry<String, Registry<?>>> SUMMARY_REGISTRIES = List.of(
            Map.entry("entity types", BuiltInRegistries.ENTITY_TYPE), Map.entry("items", BuiltInRegistries.ITEM),
            Map.entry("blocks", BuiltInRegistries.BLOCK), Map.entry("block entity types", BuiltInRegistries.BLOCK_ENTITY_TYPE),
            Map.entry("mob effects", BuiltInRegistries.MOB_EFFECT), Map.entry("sound events", BuiltInRegistries.SOUND_EVENT),
            Map.entry("data component types", BuiltInRegistries.DATA_COMPONENT_TYPE), Map.entry("particle types", BuiltInRegistries.PARTICLE_TYPE),
            Map.entry("fluids", BuiltInRegistries.FLUID), Map.entry("fluid types", NeoForgeRegistries.FLUID_TYPES),
            Map.entry("creative tabs", BuiltInRegistries.CREATIVE_MODE_TAB), Map.entry("biome modifier serializers", NeoForgeRegistries.BIOME_MODIFIER_SERIALIZERS));

    private static long countInNamespace(Registry<?> registry, String namespace) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(namespace)).count();
    }

    /** What the mod registered, and what is in the level. */
    public static void printSummary(PrintStream out, ModContainer mod, ServerLevel level) {
        String ns = mod.getModId();
        out.println("Mod " + ns + (client ? " (client)" : " (server)") + " loaded.");
        if (client) out.println(clientSummary());
        out.println("Registered in namespace " + ns + ":");
        for (Map.Entry<String, Registry<?>> e : SUMMARY_REGISTRIES)
            out.printf("  %-27s %d%n", e.getKey(), countInNamespace(e.getValue(), ns));
        out.printf("  %-27s %s%n", "event subscribers", injectedSubscribers.stream().map(Class::getSimpleName).toList());
        List<EntityType<?>> types = BuiltInRegistries.ENTITY_TYPE.entrySet().stream()
                .filter(e -> e.getKey().location().getNamespace().equals(ns)).map(Map.Entry::getValue).collect(Collectors.toList());
        out.printf("  %-27s %d of %d%n", "entity types w/ attributes", types.stream().filter(DefaultAttributes::hasSupplier).count(), types.size());
        out.printf("  %-27s %d of %d%n", "entity types w/ placements", types.stream().filter(SpawnPlacements::hasPlacement).count(), types.size());
        for (ModConfig c : mod.getConfigs()) {
            int values = c.getSpec() instanceof net.neoforged.neoforge.common.ModConfigSpec spec ? spec.getValues().size() : 0;
            out.println("  config " + c.getType().extension() + " (" + c.getFileName() + "): " + values + " values, loaded=" + c.getSpec().isLoaded());
        }
        Map<String, Integer> entities = new TreeMap<>();
        for (Entity e : level.getAllEntities()) {
            ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(e.getType());
            entities.merge(id != null ? id.toString() : e.getClass().getSimpleName(), 1, Integer::sum);
        }
        out.println("Level " + level.dimension().location() + " after " + level.getGameTime() + " ticks: " + entities
                + ", " + level.sentParticles.size() + " particle sends, " + level.sounds.size() + " sounds");
    }
}
