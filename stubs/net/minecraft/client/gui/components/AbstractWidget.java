// Stand-in for Minecraft's AbstractWidget (1.21.1).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public abstract class AbstractWidget {
    private final int x, y;
    protected int width, height;

    public AbstractWidget(int x, int y, int width, int height, net.minecraft.network.chat.Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    /**
     * Calls renderWidget directly; the real method skips invisible widgets and first updates the
     * hovered state.
     */
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { renderWidget(graphics, mouseX, mouseY, partialTick); }
    protected abstract void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);
    public boolean isMouseOver(double mouseX, double mouseY) { return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height; }
}
