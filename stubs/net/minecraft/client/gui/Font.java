// Stand-in for Minecraft's Font (1.21.1).
package net.minecraft.client.gui;

import java.awt.font.FontRenderContext;
import net.minecraft.network.chat.Component;

public class Font {
    final java.awt.Font awt = new java.awt.Font("DejaVu Sans", java.awt.Font.PLAIN, 8);

    /**
     * Measures with an AWT font, not the game's own glyph widths.
     */
    public int width(String text) { return (int) Math.ceil(awt.getStringBounds(text, new FontRenderContext(null, false, false)).getWidth()); }
    public int width(Component text) { return width(text.getString()); }
}
