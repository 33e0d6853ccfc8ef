/*
 * Binds the radar control node menu type to RadarControlNodeScreen on the client. register adds a
 * mod-bus listener for the screen-registration event.
 */
package dev.quadevo.moremissiles.compat.createradars.client;

import dev.quadevo.moremissiles.compat.createradars.menu.RadarsCompatModMenuTypes;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/** Client-only menu-screen registration. */
public class RadarsCompatClient {

    /**
     * This must be given the mod event bus, before screen registration fires.
     */
    public static void register(IEventBus modEventBus) {
        modEventBus.addListener(RadarsCompatClient::registerScreens);
    }

    private static void registerScreens(RegisterMenuScreensEvent event) {
        event.register(RadarsCompatModMenuTypes.RADAR_CONTROL_NODE.get(), RadarControlNodeScreen::new);
    }
}
