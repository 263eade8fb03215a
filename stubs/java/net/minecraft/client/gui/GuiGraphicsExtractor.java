// Stand-in for Minecraft's GUI render-state extractor.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphicsExtractor {
    private final List<Placed> placed = new ArrayList<>();
    /** Where the pose is translated to: labels are drawn relative to their panel. */
    public int originX;
    public int originY;

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) { text(font, new FormattedCharSequence(text.getString()), x, y, color, shadow); }

    public void text(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        placed.add(new Placed(originX + x, originY + y, text.text()));
    }

    /** The texts from top to bottom, left to right. */
    public List<String> texts() {
        return placed.stream().sorted(Comparator.comparingInt(Placed::y).thenComparingInt(Placed::x)).map(Placed::text).toList();
    }

    private record Placed(int x, int y, String text) {}
}
