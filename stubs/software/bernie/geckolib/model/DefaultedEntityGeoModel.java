// Stand-in for GeckoLib's DefaultedEntityGeoModel.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;

public class DefaultedEntityGeoModel<T extends software.bernie.geckolib.animatable.GeoAnimatable> extends GeoModel<T> {
    private final ResourceLocation texture;
    public DefaultedEntityGeoModel(ResourceLocation path) { texture = path.withPath("textures/entity/" + path.getPath() + ".png"); }
    public ResourceLocation getTextureResource(T animatable) { return texture; }
}
