// Stand-in for GeckoLib's GeoEntityRenderer (rendering is not rebuilt).
package software.bernie.geckolib.renderer;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public class GeoEntityRenderer<T extends net.minecraft.world.entity.Entity & GeoAnimatable> extends net.minecraft.client.renderer.entity.EntityRenderer<T> {
    /**
     * Ignores the model argument.
     */
    public GeoEntityRenderer(net.minecraft.client.renderer.entity.EntityRendererProvider.Context context, GeoModel<T> model) { super(context); }
}
