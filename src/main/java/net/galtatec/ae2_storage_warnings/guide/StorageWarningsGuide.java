/*
 * Builds the mod's GuideME guide with its start page, guide item name and tooltip. An
 * AtomicBoolean claims registration before building, so repeated or concurrent calls do nothing.
 * If building throws, the flag is cleared so a later call can try again, and the error is logged.
 */
package net.galtatec.ae2_storage_warnings.guide;

import guideme.Guide;
import guideme.GuideItemSettings;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.neoforged.fml.ModList;
import net.galtatec.ae2_storage_warnings.Ae2StorageWarnings;

public final class StorageWarningsGuide {

    /**
     * Set by the first caller through compareAndSet; only a failed build clears it.
     */
    private static final AtomicBoolean REGISTERED = new AtomicBoolean(false);

    public static final Identifier GUIDE_ID =
            Identifier.fromNamespaceAndPath("ae2_storage_warnings", "guide");

    public static final Identifier WARNINGS_PAGE =
            Identifier.fromNamespaceAndPath("ae2_storage_warnings", "storage_warnings.md");

    private StorageWarningsGuide() {}

    public static void registerClient() {
        // Checked here too, so a direct call without GuideME returns before building.
        if (!ModList.get().isLoaded("guideme")) {
            return;
        }
        if (!REGISTERED.compareAndSet(false, true)) {
            return;
        }
        try {
            Guide.builder(GUIDE_ID)
                    .startPage(WARNINGS_PAGE)
                    .itemSettings(new GuideItemSettings(
                            Optional.of(Component.translatable("item.ae2_storage_warnings.guide")),
                            List.of(Component.translatable("tooltip.ae2_storage_warnings.guide")),
                            Optional.empty()
                    ))
                    .build();
            Ae2StorageWarnings.LOGGER.info("GuideME guide registered");
        } catch (Exception e) {
            // Releasing the claim lets a later call retry instead of staying blocked.
            REGISTERED.set(false);
            Ae2StorageWarnings.LOGGER.error("Failed to register GuideME guide", e);
        }
    }
}
