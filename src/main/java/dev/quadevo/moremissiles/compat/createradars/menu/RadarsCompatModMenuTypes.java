/*
 * Holds the menu-type register for the more_missiles namespace, with the radar control node menu
 * type. Client screens and server menu creation both look it up through RADAR_CONTROL_NODE.
 */
package dev.quadevo.moremissiles.compat.createradars.menu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Menu types for the compat addon.
 */
public class RadarsCompatModMenuTypes {

    public static final DeferredRegister<MenuType<?>> MENU_TYPES =
            DeferredRegister.create(Registries.MENU, "more_missiles");

    /**
     * The factory builds the client menu from the server's buffer. It refers to its own holder,
     * which has resolved by the time the factory runs.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<RadarControlNodeMenu>> RADAR_CONTROL_NODE =
            MENU_TYPES.register("radar_control_node",
                    () -> IMenuTypeExtension.create((id, inv, buf) ->
                            new RadarControlNodeMenu(RadarsCompatModMenuTypes.RADAR_CONTROL_NODE.get(), id, inv, buf)));
}
