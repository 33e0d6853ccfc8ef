/*
 * Registers client-only entity renderers on the mod event bus. When the renderer registration
 * event fires, the hunter spear missile entity type is bound to a HunterSpearMissileRenderer
 * created from the context the event supplies.
 */
package dev.quadevo.moremissiles.client;

import dev.quadevo.moremissiles.entity.ModEntities;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(modid = "more_missiles", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class ModEntityRenderers {
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Calling get() on the entity type holder is valid here because entity types are
        // registered before this event fires.
        event.registerEntityRenderer(
            ModEntities.HUNTER_SPEAR_MISSILE.get(),
            HunterSpearMissileRenderer::new
        );
    }
}
