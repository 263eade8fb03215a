// Stand-in for FML's mod container.
package net.neoforged.fml;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.GameLauncher;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;

    public ModContainer(String modId) { this.modId = modId; }

    /**
     * Loads at once here; FML loads registered configs later.
     */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        spec.load(GameLauncher.gameDir.resolve("config").resolve(modId + "-" + type.extension() + ".toml"));
    }
}
