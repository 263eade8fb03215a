// Stand-in for Minecraft's built-in registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.inventory.MenuType;

public final class BuiltInRegistries {
    public static final Registry<MenuType<?>> MENU = new Registry<>();
}
