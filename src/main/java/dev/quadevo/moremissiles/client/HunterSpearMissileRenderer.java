/*
 * GeckoLib renderer for the hunter spear missile. The defaulted model builds its model, texture
 * and animation paths from the single more_missiles id.
 */
package dev.quadevo.moremissiles.client;

import dev.quadevo.moremissiles.entity.HunterSpearMissileEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class HunterSpearMissileRenderer extends GeoEntityRenderer<HunterSpearMissileEntity> {
    public HunterSpearMissileRenderer(EntityRendererProvider.Context context) {
        // Model and texture from geo/entity/ and textures/entity/hunter_spear_missile.*
        super(context, new DefaultedEntityGeoModel<>(ResourceLocation.fromNamespaceAndPath("more_missiles", "hunter_spear_missile")));
    }
}
