/*
 * Client-only entry point that runs the guide registration through reflection, and returns quietly
 * on a server or when GuideME is not loaded.
 */
package net.galtatec.ae2_storage_warnings.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLEnvironment;
import net.galtatec.ae2_storage_warnings.Ae2StorageWarnings;

public final class GuideMeRegistration {

    private static final String IMPL_CLASS =
            "net.galtatec.ae2_storage_warnings.guide.StorageWarningsGuide";

    private GuideMeRegistration() {}

    public static void register() {
        if (FMLEnvironment.getDist() != Dist.CLIENT) {
            return;
        }
        if (!ModList.get().isLoaded("guideme")) {
            return;
        }
        try {
            // The class is looked up by name only after the isLoaded check passes, so its GuideME
            // types are resolved only when that mod is present; a missing class or method is
            // logged, not thrown.
            Class<?> impl = Class.forName(IMPL_CLASS);
            impl.getMethod("registerClient").invoke(null);
        } catch (ReflectiveOperationException e) {
            Ae2StorageWarnings.LOGGER.error("Failed to register GuideME guide", e);
        }
    }
}
