/*
 * Checks what one start registers on each side. On the client, the warning menu type is in the
 * menu registry under the mod's id and has a screen constructor. The type payload goes to the
 * server and the answer comes back, leaving one disabled id in the client's set, and the guide
 * exists. On a dedicated server, the menu type is still registered, but there is no screen
 * constructor and no guide.
 */
package net.galtatec.ae2_storage_warnings;

import static org.junit.jupiter.api.Assertions.*;

import appeng.api.stacks.AEKeyType;
import appeng.core.AppEng;
import guideme.*;
import java.nio.file.Path;
import net.galtatec.ae2_storage_warnings.client.StorageWarningScreen;
import net.galtatec.ae2_storage_warnings.guide.StorageWarningsGuide;
import net.galtatec.ae2_storage_warnings.menu.ModMenus;
import net.galtatec.ae2_storage_warnings.network.SetWarningTypeEnabledPayload;
import net.galtatec.ae2_storage_warnings.settings.PlayerWarningPreferences;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.GameLauncher;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @TempDir
    Path gameDir;

    @Test
    void clientStartRegistersMenuPayloadsAndScreen() throws Exception {
        Example.start(gameDir);
        assertEquals(Identifier.parse("ae2_storage_warnings:storage_warning"), BuiltInRegistries.MENU.getKey(ModMenus.STORAGE_WARNING.get()));
        assertNotNull(MenuScreens.getConstructor(ModMenus.STORAGE_WARNING.get()));
        // Both payloads are registered: this one goes to the server and its answer comes back.
        ClientPacketDistributor.sendToServer(new SetWarningTypeEnabledPayload(AEKeyType.items().getId(), false));
        // The server stores items as disabled and sends back the whole disabled set, so the client
        // player's set holds exactly that one id.
        assertEquals(1, PlayerWarningPreferences.getDisabledIds(GameLauncher.clientPlayer).size());
        assertNotNull(Guide.REGISTRY.get(StorageWarningsGuide.GUIDE_ID));
    }

    @Test
    void dedicatedServerSkipsTheClientParts() throws Exception {
        GameLauncher.start(Dist.DEDICATED_SERVER, gameDir, AppEng.class, GuideME.class, Ae2StorageWarnings.class);
        assertNotNull(BuiltInRegistries.MENU.getKey(ModMenus.STORAGE_WARNING.get()));
        // Screens come only from the client setup, so a dedicated server has no constructor for
        // the warning menu.
        assertNull(MenuScreens.getConstructor(ModMenus.STORAGE_WARNING.get()));
        assertTrue(Guide.REGISTRY.isEmpty());
    }
}
