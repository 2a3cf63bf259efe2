// Stand-in for GeckoLib's AnimationController.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoEntity> {
    private final AnimationStateHandler<T> handler;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
        this.handler = handler;
    }

    /** Runs the handler for one frame and gives the animation it set. */
    public RawAnimation process() {
        AnimationState<T> state = new AnimationState<>();
        handler.handle(state);
        return state.getAnimation();
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoEntity> {
        PlayState handle(AnimationState<A> state);
    }
}
