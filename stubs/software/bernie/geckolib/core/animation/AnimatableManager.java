// Stand-in for GeckoLib's AnimatableManager and its ControllerRegistrar.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike GeckoLib's, this manager keeps no controllers.
 */
public class AnimatableManager {
    public static class ControllerRegistrar {
        public final List<AnimationController<?>> controllers = new ArrayList<>();

        public ControllerRegistrar add(AnimationController<?>... controllers) {
            this.controllers.addAll(List.of(controllers));
            return this;
        }
    }
}
