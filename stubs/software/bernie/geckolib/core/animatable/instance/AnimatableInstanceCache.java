// Stand-in for GeckoLib's AnimatableInstanceCache.
package software.bernie.geckolib.core.animatable.instance;

import java.util.List;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;

/**
 * Concrete here; GeckoLib's AnimatableInstanceCache is abstract.
 */
public class AnimatableInstanceCache {
    private final GeoEntity animatable;
    private List<AnimationController<?>> controllers;

    public AnimatableInstanceCache(GeoEntity animatable) {
        this.animatable = animatable;
    }

    /** The animatable's controllers, which its registerControllers adds on first use. */
    public List<AnimationController<?>> getControllers() {
        if (controllers == null) {
            AnimatableManager.ControllerRegistrar registrar = new AnimatableManager.ControllerRegistrar();
            animatable.registerControllers(registrar);
            controllers = registrar.controllers;
        }
        return controllers;
    }
}
