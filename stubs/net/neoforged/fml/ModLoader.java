// Stand-in for FML's ModLoader: host's mod loading (Mixin, bootstrap, scan, construct, events).
package net.neoforged.fml;

import java.io.*;
import java.lang.reflect.*;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.server.Bootstrap;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.fml.loading.mixin.MixinStandIn;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.world.chunk.RegisterTicketControllersEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.slf4j.*;
import static net.minecraft.core.registries.Registries.*;

public final class ModLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger("ModLoader");
    private static final List<String> STAND_IN_MODS = List.of("create", "create_radar", "sable", "wariumce", "geckolib");
    private static final Map<String, ModContainer> MODS = new LinkedHashMap<>();
    private static boolean started;

    public static synchronized void load(String... modIdsLeftOut) {
        if (started) return;
        started = true;
        try {
            ClassLoader loader = ModLoader.class.getClassLoader();
            List<String> configs = new ArrayList<>();
            Set<Path> roots = new LinkedHashSet<>(List.of(Path.of(ModLoader.class.getProtectionDomain().getCodeSource().getLocation().toURI())));
            for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
                boolean mixins = false;
                try (InputStream in = url.openStream()) {
                    for (String line : new String(in.readAllBytes()).split("\n")) {
                        line = line.trim();
                        if (line.startsWith("[")) mixins = line.equals("[[mixins]]");
                        else if (mixins && line.matches("config\\s*=\\s*\".*\"")) configs.add(line.substring(line.indexOf('"') + 1, line.length() - 1));
                    }
                }
                if (url.getProtocol().equals("file")) roots.add(Path.of(url.toURI()).getParent().getParent());
            }
            LOGGER.info("Starting Mixin with {}", configs);
            MixinStandIn.start(configs); // before any game class loads
            Bootstrap.bootStrap();
            Set<Class<?>> classes = new LinkedHashSet<>();
            for (Path root : roots) {
                if (Files.isDirectory(root)) try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                        String bytes = new String(Files.readAllBytes(file), "ISO-8859-1"), name = root.relativize(file).toString();
                        if (bytes.contains("Lnet/neoforged/fml/common/Mod;") || bytes.contains("Lnet/neoforged/fml/common/EventBusSubscriber;"))
                            classes.add(Class.forName(name.substring(0, name.length() - 6).replace(File.separatorChar, '.'), false, loader));
                    }
                }
            }
            // stand-in mods first, in list order, then the rest by id
            List<Class<?>> mods = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && !List.of(modIdsLeftOut).contains(id(c)))
                    .sorted(Comparator.comparing(c -> (STAND_IN_MODS.contains(id(c)) ? STAND_IN_MODS.indexOf(id(c)) : 9) + id(c))).toList();
            mods.forEach(c -> ModList.get().ids.add(id(c)));
            for (Class<?> c : mods) construct(c);
            for (Class<?> c : classes) subscribe(c);
        } catch (Exception e) {
            throw unwrap(e);
        }
        Stream.of(SOUND_EVENT, PARTICLE_TYPE, BLOCK, ITEM, BLOCK_ENTITY_TYPE, ENTITY_TYPE, MENU, DATA_COMPONENT_TYPE)
                .forEach(k -> post(new RegisterEvent(k)));
        post(new FMLCommonSetupEvent()).runEnqueuedWork();
        post(new RegisterPayloadHandlersEvent());
        post(new RegisterTicketControllersEvent());
        post(new EntityRenderersEvent.RegisterRenderers());
        post(new FMLClientSetupEvent()).runEnqueuedWork();
        post(new RegisterMenuScreensEvent());
        LOGGER.info("Loaded mods {}", MODS.keySet());
    }

    private static String id(Class<?> modClass) { return modClass.getAnnotation(Mod.class).value(); }

    private static RuntimeException unwrap(Throwable t) {
        Throwable cause = t instanceof InvocationTargetException ? t.getCause() : t;
        return cause instanceof RuntimeException r ? r : new IllegalStateException(cause);
    }

    // Constructor (IEventBus, ModContainer), (IEventBus) or ().
    private static void construct(Class<?> modClass) throws ReflectiveOperationException {
        IEventBus bus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        ModContainer container = new ModContainer(id(modClass), bus);
        MODS.put(id(modClass), container);
        LOGGER.info("Constructing mod {}", id(modClass));
        Constructor<?> ctor = Arrays.stream(modClass.getConstructors()).max(Comparator.comparingInt(Constructor::getParameterCount)).orElseThrow();
        // Every parameter that is not IEventBus gets the container, so a Dist parameter, which FML
        // fills, fails here.
        ctor.newInstance(Arrays.stream(ctor.getParameterTypes()).map(t -> t == IEventBus.class ? bus : container).toArray());
    }

    // Client-dist subscribers of loaded mods; each static @SubscribeEvent method goes to the bus that `bus` names (GAME by default).
    private static void subscribe(Class<?> c) {
        EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
        // An empty modid is skipped here, while FML takes the id of the mod that holds the class.
        if (sub == null || !MODS.containsKey(sub.modid()) || !List.of(sub.value()).contains(Dist.CLIENT)) return;
        for (Method m : c.getDeclaredMethods()) {
            SubscribeEvent se = m.getAnnotation(SubscribeEvent.class);
            if (se == null || !Modifier.isStatic(m.getModifiers())) continue;
            Class<? extends Event> type = m.getParameterTypes()[0].asSubclass(Event.class);
            m.setAccessible(true);
            (sub.bus() == EventBusSubscriber.Bus.MOD ? MODS.get(sub.modid()).getEventBus() : NeoForge.EVENT_BUS)
                    .addListener(se.priority(), se.receiveCanceled(), type, event -> {
                        try {
                            m.invoke(null, event);
                        } catch (ReflectiveOperationException e) {
                            throw unwrap(e);
                        }
                    });
        }
    }

    private static <E extends Event> E post(E event) { MODS.values().forEach(m -> m.getEventBus().post(event)); return event; }
}
