// Stand-in for Minecraft's registry keys.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.inventory.MenuType;

public final class Registries {
    /**
     * Minecraft's Registries.MENU is a registry key.
     */
    public static final Registry<MenuType<?>> MENU = BuiltInRegistries.MENU;
}
