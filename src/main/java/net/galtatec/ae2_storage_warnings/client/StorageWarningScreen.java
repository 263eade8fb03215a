/*
 * Client screen for the warning menu. It turns each capacity warning into translated text lines
 * wrapped to the panel width, sizes a centred panel to fit them, and adds one button that asks the
 * server to ignore the warnings. init builds warningLines, panelWidth and panelHeight, and
 * extractBackground and extractLabels then draw from that state, so init must run before drawing.
 */
package net.galtatec.ae2_storage_warnings.client;

import appeng.client.gui.style.BackgroundGenerator;
import appeng.client.gui.widgets.AE2Button;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;
import net.galtatec.ae2_storage_warnings.capacity.CapacityWarning;
import net.galtatec.ae2_storage_warnings.menu.StorageWarningMenu;

public class StorageWarningScreen extends AbstractContainerScreen<StorageWarningMenu> {

    private static final int PADDING = 12;

    private static final int LINE_HEIGHT = 12;

    private static final int BUTTON_HEIGHT = 20;

    private static final int BUTTON_WIDTH = 140;

    private static final int MIN_WIDTH = 220;

    private static final int MAX_HEIGHT = 300;

    /**
     * Wrapped lines from all warnings in menu order; one warning may span several lines.
     */
    private final List<FormattedCharSequence> warningLines = new ArrayList<>();

    private int panelWidth = MIN_WIDTH;
    private int panelHeight = MAX_HEIGHT;

    public StorageWarningScreen(StorageWarningMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, MIN_WIDTH, MAX_HEIGHT);
    }

    @Override
    protected void init() {
        super.init();

        // init runs again on resize, so the old lines are dropped first to avoid duplicates.
        warningLines.clear();
        for (CapacityWarning w : this.menu.getWarnings()) {
            Component line = switch (w.kind()) {
                case TYPES -> Component.translatable(
                        "gui.ae2_storage_warnings.warning.types",
                        w.keyTypeName()
                );
                case BYTES -> Component.translatable(
                        "gui.ae2_storage_warnings.warning.bytes",
                        w.keyTypeName(),
                        w.remainingPercent()
                );
            };
            // Wraps to the inner width, 220 - 2 * 12 = 196 pixels.
            this.warningLines.addAll(this.font.split(line, MIN_WIDTH - PADDING * 2));
        }

        int titleHeight = LINE_HEIGHT + 4;
        // Height is the title row (16), 12 pixels per wrapped line, a 10-pixel gap, the button and
        // bottom padding; with 2 lines that is 16 + 24 + 10 + 20 + 12 = 82.
        int contentHeight = titleHeight
                + this.warningLines.size() * LINE_HEIGHT
                + 10
                + BUTTON_HEIGHT
                + PADDING;

        this.panelWidth = MIN_WIDTH;
        // Adds top padding and keeps at least 100; the 82 example gives 94, so the panel is 100
        // tall.
        this.panelHeight = Math.max(100, contentHeight + PADDING);

        // Labels are drawn relative to leftPos and topPos, so they follow this centring.
        this.leftPos = (this.width - this.panelWidth) / 2;
        this.topPos = (this.height - this.panelHeight) / 2;

        int buttonX = this.leftPos + (this.panelWidth - BUTTON_WIDTH) / 2;
        int buttonY = this.topPos + this.panelHeight - PADDING - BUTTON_HEIGHT;
        this.addRenderableWidget(new AE2Button(
                buttonX,
                buttonY,
                BUTTON_WIDTH,
                BUTTON_HEIGHT,
                Component.translatable("gui.ae2_storage_warnings.warning.ignore"),
                btn -> {
                    // Only the button id is sent; the server-side menu's clickMenuButton does the
                    // ignore-and-open work.
                    if (this.minecraft != null && this.minecraft.gameMode != null) {
                        this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId,
                                StorageWarningMenu.BUTTON_IGNORE);
                    }
                }
        ));
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {

        BackgroundGenerator.draw(this.panelWidth, this.panelHeight,
                guiGraphics, this.leftPos, this.topPos);
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY) {
        // The title is centred on panelWidth, and the lines start 16 pixels lower at PADDING,
        // matching the height budget computed in init.
        int y = PADDING;
        int titleWidth = this.font.width(this.title);
        guiGraphics.text(
                this.font,
                this.title,
                (this.panelWidth - titleWidth) / 2,
                y,
                0xFFFF5555,
                false
        );
        y += LINE_HEIGHT + 4;

        for (FormattedCharSequence line : this.warningLines) {
            guiGraphics.text(this.font, line, PADDING, y, 0xFF404040, false);
            y += LINE_HEIGHT;
        }
    }
}
