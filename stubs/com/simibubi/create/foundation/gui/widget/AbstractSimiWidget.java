// Stand-in for Create's AbstractSimiWidget.
package com.simibubi.create.foundation.gui.widget;

import java.util.*;
import net.minecraft.network.chat.Component;

public abstract class AbstractSimiWidget extends net.minecraft.client.gui.components.AbstractWidget {
    protected List<Component> toolTip = new ArrayList<>();
    protected Runnable onClick = () -> {};
    protected AbstractSimiWidget(int x, int y, int width, int height) { super(x, y, width, height, Component.empty()); }
    public List<Component> getToolTip() { return toolTip; }
    public void onClick(double mouseX, double mouseY) { onClick.run(); }
    @SuppressWarnings("unchecked")
    public <T extends AbstractSimiWidget> T withCallback(Runnable callback) { onClick = callback; return (T) this; }
}
