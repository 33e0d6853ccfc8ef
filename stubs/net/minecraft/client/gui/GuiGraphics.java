// Stand-in for Minecraft's GuiGraphics (1.21.1): paints onto a BufferedImage.
package net.minecraft.client.gui;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.util.List;
import javax.imageio.ImageIO;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final Graphics2D g;

    public GuiGraphics(BufferedImage image) { g = image.createGraphics(); }

    /**
     * Reads the PNG from the classpath and fills solid magenta on failure, where the real method
     * binds it through the texture manager.
     */
    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        try {
            var url = getClass().getClassLoader().getResource("assets/" + texture.getNamespace() + "/" + texture.getPath());
            g.drawImage(ImageIO.read(url), x, y, x + width, y + height, u, v, u + width, v + height, null);
        } catch (Exception e) {
            fill(x, y, x + width, y + height, 0xFFFF00FF);
        }
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) { return drawString(font, text.getString(), x, y, color, dropShadow); }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        g.setFont(font.awt);
        g.setColor(new Color((color & 0xFC000000) == 0 ? color | 0xFF000000 : color, true));
        g.drawString(text, x, y + 7);
        return x + font.width(text);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        g.setColor(new Color(color, true));
        g.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    /**
     * Paints a coloured square with the item path's first letter instead of rendering the item's
     * model.
     */
    public void renderItem(ItemStack stack, int x, int y) {
        if (stack.isEmpty()) return;
        String path = BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath();
        fill(x, y, x + 16, y + 16, 0xFF000000 | path.hashCode() & 0x7F7F7F);
        drawString(new Font(), path.substring(0, 1).toUpperCase(), x + 5, y + 4, 0xFFFFFF, false);
    }

    public void renderComponentTooltip(Font font, List<Component> lines, int mouseX, int mouseY) {
        int w = 0, x = mouseX + 12, y = mouseY - 12;
        for (Component line : lines) w = Math.max(w, font.width(line));
        if (!lines.isEmpty()) fill(x - 3, y - 3, x + w + 3, y + lines.size() * 10 + 1, 0xF0100010);
        for (int i = 0; i < lines.size(); i++) drawString(font, lines.get(i), x, y + i * 10, 0xFFFFFF, false);
    }
}
