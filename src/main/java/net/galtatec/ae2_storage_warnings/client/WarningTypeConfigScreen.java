package net.galtatec.ae2_storage_warnings.client;

import appeng.api.stacks.AEKeyType;
import appeng.api.stacks.AEKeyTypes;
import appeng.client.gui.AEBaseScreen;
import appeng.client.gui.AESubScreen;
import appeng.client.gui.widgets.AE2Button;
import appeng.client.gui.widgets.AECheckbox;
import appeng.menu.AEBaseMenu;

import java.util.Comparator;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.galtatec.ae2_storage_warnings.network.SetWarningTypeEnabledPayload;
import net.galtatec.ae2_storage_warnings.settings.PlayerWarningPreferences;

/**
 * Sub-screen of a terminal with one on/off box per key type. A change goes to the server, which
 * stores it and sends the whole disabled set back.
 */
public class WarningTypeConfigScreen<C extends AEBaseMenu, P extends AEBaseScreen<C>> extends AESubScreen<C, P> {

    private static final int ROW_HEIGHT = 20;

    public WarningTypeConfigScreen(P parent) {
        super(parent, "/screens/ae2_storage_warnings/warning_types.json");
    }

    @Override
    protected void init() {
        super.init();
        final Player player = getMenu().getPlayer();
        int y = this.topPos + 20;
        // getAll() has no stable order, so the boxes are sorted by key type id.
        for (AEKeyType keyType : AEKeyTypes.getAll().stream()
                .sorted(Comparator.comparing(type -> type.getId().toString())).toList()) {
            // Each box starts from the client cache, which the server replaces after every change.
            final AECheckbox checkbox = addRenderableWidget(new AECheckbox(this.leftPos + 10, y, 160, AECheckbox.SIZE,
                    this.style, keyType.getDescription()));
            checkbox.setSelected(PlayerWarningPreferences.isWarningEnabled(player, keyType.getId()));
            checkbox.setChangeListener(() -> ClientPacketDistributor.sendToServer(
                    new SetWarningTypeEnabledPayload(keyType.getId(), checkbox.isSelected())));
            y += ROW_HEIGHT;
        }
        addRenderableWidget(new AE2Button(this.leftPos + 10, y, 60, ROW_HEIGHT,
                Component.translatable("gui.ae2_storage_warnings.warning_types.back"), btn -> returnToParent()));
    }

    @Override
    public void drawFG(GuiGraphicsExtractor guiGraphics, int offsetX, int offsetY, int mouseX, int mouseY) {
        guiGraphics.text(this.font, Component.translatable("gui.ae2_storage_warnings.warning_types.title"),
                8, 6, 0xFF404040, false);
    }
}
