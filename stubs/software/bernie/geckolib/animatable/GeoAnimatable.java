// Stand-in for GeckoLib's GeoAnimatable.
package software.bernie.geckolib.animatable;

/**
 * Declares only the two methods an implementer must write.
 */
public interface GeoAnimatable {
    void registerControllers(software.bernie.geckolib.animation.AnimatableManager.ControllerRegistrar controllers);
    software.bernie.geckolib.animatable.instance.AnimatableInstanceCache getAnimatableInstanceCache();
}
