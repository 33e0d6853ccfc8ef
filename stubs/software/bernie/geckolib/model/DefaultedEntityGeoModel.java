// Stand-in for GeckoLib's DefaultedEntityGeoModel.
package software.bernie.geckolib.model;

public class DefaultedEntityGeoModel<T extends software.bernie.geckolib.animatable.GeoAnimatable> extends GeoModel<T> {
    /**
     * Ignores the path and keeps nothing.
     */
    public DefaultedEntityGeoModel(net.minecraft.resources.ResourceLocation path) {}
}
