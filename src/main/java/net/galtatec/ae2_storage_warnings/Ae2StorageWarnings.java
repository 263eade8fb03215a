/*
 * Mod entry point that does all of its wiring in the constructor. It registers the menu types and
 * the common config on the mod bus, hooks network payload registration there, and listens on the
 * game bus for player logins so the network layer can react. Guide and client setup run only when
 * the physical side is the client, so a dedicated server skips that registration.
 */
package net.galtatec.ae2_storage_warnings;

import com.mojang.logging.LogUtils;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.galtatec.ae2_storage_warnings.client.ClientSetup;
import net.galtatec.ae2_storage_warnings.client.GuideMeRegistration;
import net.galtatec.ae2_storage_warnings.menu.ModMenus;
import net.galtatec.ae2_storage_warnings.network.ModNetwork;

import org.slf4j.Logger;

@Mod(Ae2StorageWarnings.MODID)
public class Ae2StorageWarnings {
    public static final String MODID = "ae2_storage_warnings";
    public static final Logger LOGGER = LogUtils.getLogger();

    public Ae2StorageWarnings(IEventBus modEventBus, ModContainer modContainer) {
        ModMenus.MENU_TYPES.register(modEventBus);
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        modEventBus.addListener(ModNetwork::register);
        NeoForge.EVENT_BUS.addListener(ModNetwork::onPlayerLoggedIn);

        if (FMLEnvironment.getDist() == Dist.CLIENT) {
            GuideMeRegistration.register();
            ClientSetup.init(modEventBus);
        }
    }
}
