// Stand-in for GeckoLib's AnimatableInstanceCache.
package software.bernie.geckolib.animatable.instance;

public class AnimatableInstanceCache {
    /**
     * Ignores the animatable and keeps no state.
     */
    public AnimatableInstanceCache(software.bernie.geckolib.animatable.GeoAnimatable animatable) {}
}
