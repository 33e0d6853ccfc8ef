// Stand-in for Create's AbstractSimiContainerScreen.
package com.simibubi.create.foundation.gui.menu;

import com.simibubi.create.foundation.gui.widget.AbstractSimiWidget;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;

public abstract class AbstractSimiContainerScreen<T extends net.minecraft.world.inventory.AbstractContainerMenu> extends net.minecraft.client.gui.screens.inventory.AbstractContainerScreen<T> {
    protected AbstractSimiContainerScreen(T menu, net.minecraft.world.entity.player.Inventory inv, net.minecraft.network.chat.Component title) { super(menu, inv, title); }
    protected void setWindowSize(int width, int height) { imageWidth = width; imageHeight = height; }
    @SafeVarargs
    protected final <W extends AbstractWidget> void addRenderableWidgets(W... widgets) { for (W w : widgets) addRenderableWidget(w); }
    /**
     * Create draws the inventory texture here, but this stub only fills a grey 176 by 108 box.
     */
    protected void renderPlayerInventory(GuiGraphics graphics, int x, int y) { graphics.fill(x, y, x + 176, y + 108, 0xFFC6C6C6); }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.render(graphics, mouseX, mouseY, partialTicks);
        for (AbstractWidget w : renderables)
            if (w instanceof AbstractSimiWidget s && w.isMouseOver(mouseX, mouseY) && !s.getToolTip().isEmpty())
                graphics.renderComponentTooltip(font, s.getToolTip(), mouseX, mouseY);
    }
}
