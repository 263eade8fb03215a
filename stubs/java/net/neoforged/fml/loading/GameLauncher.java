// Stand-in for FML's loader and the integrated game.
package net.neoforged.fml.loading;

import com.mojang.authlib.GameProfile;
import guideme.Guide;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class GameLauncher {
    /** The game folder: registered configs are read from its config folder. */
    public static Path gameDir = Path.of(".");
    public static ServerPlayer serverPlayer;
    public static Player clientPlayer;
    /** The server's saved player data, kept across logins of one game. */
    private static final Map<UUID, CompoundTag> PLAYER_DATA = new HashMap<>();

    public static void start(Dist dist, Path gameDir, Class<?>... modClasses) throws ReflectiveOperationException {
        FMLEnvironment.dist = dist;
        GameLauncher.gameDir = gameDir;
        PLAYER_DATA.clear();
        Guide.REGISTRY.clear();
        ModList.get().mods.clear();
        for (Class<?> modClass : modClasses) ModList.get().mods.add(modClass.getAnnotation(Mod.class).value());
        if (dist == Dist.CLIENT) new Minecraft();
        IEventBus modBus = BusBuilder.builder().build();
        for (Class<?> modClass : modClasses) {
            modClass.getConstructor(IEventBus.class, ModContainer.class)
                    .newInstance(modBus, new ModContainer(modClass.getAnnotation(Mod.class).value()));
        }
        modBus.post(new RegisterEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        if (dist == Dist.CLIENT) modBus.post(new RegisterMenuScreensEvent());
        login("Dev");
    }

    public static void login(String name) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name);
        // The client player always gets fresh, empty persistent data, unlike the server player,
        // whose data survives earlier logins of the same name.
        serverPlayer = new ServerPlayer(new Level(false), profile, PLAYER_DATA.computeIfAbsent(profile.id(), id -> new CompoundTag()));
        clientPlayer = new Player(new Level(true), profile, new CompoundTag());
        if (FMLEnvironment.dist == Dist.CLIENT) {
            Minecraft.getInstance().player = clientPlayer;
            Minecraft.getInstance().setScreen(null);
        }
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(serverPlayer));
    }

    /** What the player sees: the texts the client's current screen renders. */
    public static List<String> seen() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        Minecraft.getInstance().screen.extractRenderState(graphics, 0, 0, 0);
        return graphics.texts();
    }
}
