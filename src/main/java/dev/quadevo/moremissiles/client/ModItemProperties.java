/*
 * On client setup, gives the radar toolkit a "mode" item property so its item models can switch on
 * the stored mode. The property reads the MODE data component and yields 1.0 for CONFIGURING and
 * 0.0 otherwise.
 */
package dev.quadevo.moremissiles.client;

import dev.quadevo.moremissiles.item.ModItems;
import dev.quadevo.moremissiles.utils.ModDataComponents;
import dev.quadevo.moremissiles.utils.itemstates.ToolkitMode;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

@EventBusSubscriber(modid = "more_missiles", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class ModItemProperties {
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork runs the registration on the main thread, because ItemProperties' shared map
        // is not safe to change from the parallel setup threads.
        event.enqueueWork(() -> {
            ItemProperties.register(
                ModItems.RADAR_TOOLKIT.get(),
                ResourceLocation.fromNamespaceAndPath("more_missiles", "mode"),
                (stack, level, entity, seed) -> {
                    // A stack without the component counts as LINKING, so a fresh toolkit reports
                    // 0.0.
                    ToolkitMode mode = stack.getOrDefault(ModDataComponents.MODE.get(), ToolkitMode.LINKING);
                    // Any mode other than CONFIGURING maps to 0.0, so models can only tell these
                    // two cases apart.
                    return mode == ToolkitMode.CONFIGURING ? 1.0f : 0.0f;
                }
            );
        });
    }
}
