/*
 * Declares the mod's menu registry and its single warning menu type, whose client-side instances
 * are built by StorageWarningMenu.fromNetwork from the extra data the server sends. The holder
 * resolves only after MENU_TYPES has been registered.
 */
package net.galtatec.ae2_storage_warnings.menu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModMenus {

    public static final DeferredRegister<MenuType<?>> MENU_TYPES = DeferredRegister.create(
            Registries.MENU,
            "ae2_storage_warnings"
    );

    public static final DeferredHolder<MenuType<?>, MenuType<StorageWarningMenu>> STORAGE_WARNING =
            MENU_TYPES.register("storage_warning", () -> IMenuTypeExtension.create(StorageWarningMenu.factory()));

    private ModMenus() {}
}
