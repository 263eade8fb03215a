// Stand-in for FML's mixin launch.
package net.neoforged.fml.loading.mixin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.InputStreamReader;
import java.lang.instrument.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.*;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent {
    private static final String[] SKIP = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "org/objectweb/asm/", "com/google/", "org/junit/", "org/opentest4j/", "org/apache/", "net/neoforged/fml/loading/mixin/"};

    public static void premain(String args, Instrumentation inst) throws Exception {
        System.setProperty("mixin.service", AgentMixinService.class.getName());
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide("dedicated_server".equals(args) ? MixinEnvironment.Side.SERVER : MixinEnvironment.Side.CLIENT);
        for (URL modsToml : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
            List<Config> mixins = new TomlParser().parse(new InputStreamReader(modsToml.openStream(), StandardCharsets.UTF_8)).get("mixins");
            for (Config mixin : mixins == null ? List.<Config>of() : mixins) Mixins.addConfiguration(mixin.get("config"));
        }
        // Reaches the private gotoPhase by reflection to move Mixin into its default phase at
        // once, before the transformer is created.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = ((AgentMixinService) MixinService.getService()).createTransformer();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                // Leaves bootstrap-loaded classes, unnamed classes and redefinitions unchanged;
                // returning null tells the JVM to keep the original bytes.
                if (loader == null || className == null || redefined != null) return null;
                for (String prefix : SKIP) if (className.startsWith(prefix)) return null;
                try {
                    String name = className.replace('/', '.');
                    byte[] out = transformer.transformClassBytes(name, name, bytes);
                    return out == bytes ? null : out;
                } catch (Throwable t) {
                    // The JVM would swallow this and load the class unchanged.
                    System.err.println("Mixin failed to transform " + className);
                    t.printStackTrace();
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }
}
