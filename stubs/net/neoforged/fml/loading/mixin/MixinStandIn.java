// Stand-in loader part (host's, for FML's Mixin launch): starts the real Mixin in a plain JVM.
package net.neoforged.fml.loading.mixin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.List;
import net.bytebuddy.agent.ByteBuddyAgent;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;

public final class MixinStandIn {
    private static final String[] SKIP = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "org/objectweb/", "org/junit/", "org/opentest4j/", "org/apache/", "net/bytebuddy/", "com/google/",
            "org/slf4j/", "io/netty/", "org/joml/", "net/neoforged/bus/", "net/jodah/", "org/codehaus/"};
    private static boolean started;

    public static synchronized void start(List<String> configs) {
        if (started) return;
        started = true;
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        MixinBootstrap.init();
        configs.forEach(Mixins::addConfiguration);
        try {
            Method phase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            phase.setAccessible(true);
            phase.invoke(null, MixinEnvironment.Phase.INIT);
            phase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (name == null || redefined != null || skip(name) || MixinServiceStandIn.transformer == null) return null;
                try {
                    String dotted = name.replace('/', '.');
                    byte[] out = MixinServiceStandIn.transformer.transformClassBytes(dotted, dotted, bytes);
                    return out == bytes ? null : out;
                } catch (Throwable t) {
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }

    private static boolean skip(String name) {
        for (String prefix : SKIP) if (name.startsWith(prefix)) return true;
        return false;
    }
}
