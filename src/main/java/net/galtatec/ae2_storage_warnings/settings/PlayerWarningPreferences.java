/*
 * Stores which warning key types a player has switched off, as the string forms of their
 * Identifiers. On the server the ids live in the player's persistent data, in a list under a
 * compound of their own. On the client they live in one static set that sync payloads overwrite.
 * isWarningEnabled and getDisabledIds pick the source by whether the player's level is
 * client-side. setWarningEnabled reads the stored list, edits it and writes the whole list back.
 */
package net.galtatec.ae2_storage_warnings.settings;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public final class PlayerWarningPreferences {

    private static final String ROOT_KEY = "ae2_storage_warnings";
    private static final String DISABLED_KEY = "disabled_warning_types";
    /**
     * One set for the whole client, not keyed by player; each sync overwrites it.
     */
    private static final Set<String> CLIENT_DISABLED = ConcurrentHashMap.newKeySet();

    private PlayerWarningPreferences() {
    }

    public static boolean isWarningEnabled(final Player player, final Identifier keyTypeId) {
        if (player.level().isClientSide()) {
            return !CLIENT_DISABLED.contains(keyTypeId.toString());
        }

        // The server path parses the list from NBT on each call, and ids are compared by their
        // string form.
        return !readDisabled(player).contains(keyTypeId.toString());
    }

    public static Set<String> getDisabledIds(final Player player) {
        if (player.level().isClientSide()) {
            // Copies are immutable, so callers cannot change the cache or the stored list through
            // them.
            return Set.copyOf(CLIENT_DISABLED);
        }

        return Set.copyOf(readDisabled(player));
    }

    /**
     * Example: with [x:a] stored, disabling x:b writes [x:a, x:b], and enabling x:a afterwards
     * writes [x:b]. Disabling an id that is already disabled leaves the set unchanged.
     */
    public static void setWarningEnabled(final ServerPlayer player, final Identifier keyTypeId, final boolean enabled) {
        final Set<String> disabled = readDisabled(player);
        final String id = keyTypeId.toString();
        if (enabled) {
            disabled.remove(id);
        } else {
            disabled.add(id);
        }

        writeDisabled(player, disabled);
    }

    public static void replaceClientCache(final Set<String> disabledIds) {
        CLIENT_DISABLED.clear();
        CLIENT_DISABLED.addAll(disabledIds);
    }

    private static Set<String> readDisabled(final Player player) {
        // A missing compound or list reads as empty, so a player with no stored data has every
        // warning enabled.
        final CompoundTag root = player.getPersistentData().getCompound(ROOT_KEY).orElse(new CompoundTag());
        final Set<String> disabled = new HashSet<>();
        final ListTag list = root.getList(DISABLED_KEY).orElse(new ListTag());
        for (int i = 0; i < list.size(); i++) {
            disabled.add(list.getString(i).orElse(""));
        }

        return disabled;
    }

    private static void writeDisabled(final Player player, final Set<String> disabled) {
        final ListTag list = new ListTag();
        for (String id : disabled) {
            list.add(StringTag.valueOf(id));
        }

        // The existing compound is reused so other keys under it survive. Putting it back is
        // needed when it was newly created here. The list itself is replaced whole, in HashSet
        // iteration order.
        final CompoundTag root = player.getPersistentData().getCompound(ROOT_KEY).orElse(new CompoundTag());
        root.put(DISABLED_KEY, list);
        player.getPersistentData().put(ROOT_KEY, root);
    }
}
