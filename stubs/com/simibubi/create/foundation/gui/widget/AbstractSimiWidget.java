// Stand-in for Create's AbstractSimiWidget.
package com.simibubi.create.foundation.gui.widget;

import java.util.*;
import net.minecraft.network.chat.Component;

public abstract class AbstractSimiWidget extends net.minecraft.client.gui.components.AbstractWidget {
    protected List<Component> toolTip = new ArrayList<>();
    protected AbstractSimiWidget(int x, int y, int width, int height) { super(x, y, width, height, Component.empty()); }
    public List<Component> getToolTip() { return toolTip; }
    /**
     * The callback is dropped here; Create's widget runs it on click.
     */
    @SuppressWarnings("unchecked")
    public <T extends AbstractSimiWidget> T withCallback(Runnable callback) { return (T) this; } // nothing clicks widgets here
}
