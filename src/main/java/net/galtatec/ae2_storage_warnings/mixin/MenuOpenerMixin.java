/*
 * Intercepts AE2's server-side menu opening so that, when the storage scan finds warnings the
 * player has not disabled, a warning menu opens in place of the requested terminal. The check runs
 * at the head of MenuOpener.open. Sub-menus, client calls, opens rejected by TerminalOpenGuard and
 * opens for which consumeSkip reports true all fall through to AE2 unchanged. Otherwise the
 * scanner's warnings are filtered by the player's preferences. If any warnings remain,
 * StorageWarningMenu receives them together with the original menu type and locator, and the
 * original open is cancelled.
 */
package net.galtatec.ae2_storage_warnings.mixin;

import appeng.menu.MenuOpener;
import appeng.menu.locator.MenuHostLocator;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.galtatec.ae2_storage_warnings.Ae2StorageWarnings;
import net.galtatec.ae2_storage_warnings.Config;
import net.galtatec.ae2_storage_warnings.capacity.CapacityWarning;
import net.galtatec.ae2_storage_warnings.capacity.CellCapacityScanner;
import net.galtatec.ae2_storage_warnings.intercept.TerminalOpenGuard;
import net.galtatec.ae2_storage_warnings.menu.StorageWarningMenu;
import net.galtatec.ae2_storage_warnings.settings.PlayerWarningPreferences;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MenuOpener.class)
public class MenuOpenerMixin {

    @Inject(
            method = "open(Lnet/minecraft/world/inventory/MenuType;Lnet/minecraft/world/entity/player/Player;Lappeng/menu/locator/MenuHostLocator;Z)Z",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private static void ae2StorageNotifications$interceptOpen(
            MenuType<?> menuType,
            Player player,
            MenuHostLocator locator,
            boolean fromSubMenu,
            CallbackInfoReturnable<Boolean> callbackInfo
    ) {
        // The warning menu needs a ServerPlayer, so a client-side call or any other Player type
        // lets the normal open run.
        if (fromSubMenu || player.level().isClientSide() || !(player instanceof ServerPlayer serverPlayer)) {
            return;
        }
        if (!TerminalOpenGuard.shouldIntercept(menuType, player, locator)) {
            return;
        }
        if (TerminalOpenGuard.consumeSkip(player)) {
            if (Config.loggingEnabled()) {
                Ae2StorageWarnings.LOGGER.debug("Skipping warning for {}", player.getGameProfile().name());
            }

            return;
        }
        // On the server, isWarningEnabled reads the player's persistent data, so key types the
        // player switched off are dropped here.
        List<CapacityWarning> warnings = CellCapacityScanner.scan(player, locator);
        warnings = warnings.stream()
                .filter(warning -> PlayerWarningPreferences.isWarningEnabled(player, warning.keyTypeId()))
                .toList();
        // With nothing left to show, the terminal opens as usual.
        if (warnings.isEmpty()) {
            return;
        }
        if (Config.loggingEnabled()) {
            Ae2StorageWarnings.LOGGER.debug("Intercepting terminal open {} for {} with {} warning(s)", menuType, player.getGameProfile().name(), warnings.size());
        }

        StorageWarningMenu.open(serverPlayer, warnings, menuType, locator);
        // Setting a return value on the cancellable callback skips the rest of open, so AE2 never
        // opens the terminal itself, and the caller sees true as if it had.
        callbackInfo.setReturnValue(true);
    }
}
