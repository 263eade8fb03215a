// Stand-in for Minecraft's player.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class Player {
    private final Level level;
    private final GameProfile profile;
    private final CompoundTag persistentData;
    private final Inventory inventory = new Inventory(this);
    /**
     * Starts null here, whereas Minecraft starts it as the player's own inventory menu.
     */
    public AbstractContainerMenu containerMenu;

    public Player(Level level, GameProfile profile, CompoundTag persistentData) {
        this.level = level;
        this.profile = profile;
        this.persistentData = persistentData;
    }

    public Level level() { return level; }

    public GameProfile getGameProfile() { return profile; }

    public UUID getUUID() { return profile.id(); }

    public CompoundTag getPersistentData() { return persistentData; }

    public Inventory getInventory() { return inventory; }
}
