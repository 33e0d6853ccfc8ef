// Stand-in for Create's IconButton: an 18x18 box with its icon's letter.
package com.simibubi.create.foundation.gui.widget;

import net.minecraft.client.gui.GuiGraphics;

public class IconButton extends AbstractSimiWidget {
    protected com.simibubi.create.foundation.gui.AllIcons icon;
    public IconButton(int x, int y, com.simibubi.create.foundation.gui.AllIcons icon) { super(x, y, 18, 18); this.icon = icon; }
    public void setToolTip(net.minecraft.network.chat.Component text) { toolTip.clear(); toolTip.add(text); }

    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        graphics.fill(getX(), getY(), getX() + 18, getY() + 18, 0xFF8B8B8B);
        graphics.drawString(net.minecraft.client.Minecraft.getInstance().font, icon.name().substring(2, 3), getX() + 6, getY() + 5, 0xFFFFFF, false);
    }
}
