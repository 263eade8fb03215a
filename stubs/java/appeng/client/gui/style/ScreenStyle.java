// Stand-in for AE2's screen style.
package appeng.client.gui.style;

public record ScreenStyle(int width, int height) {}
