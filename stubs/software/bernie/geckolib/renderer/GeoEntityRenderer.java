// Stand-in for GeckoLib's GeoEntityRenderer.
package software.bernie.geckolib.renderer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_897;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.model.GeoModel;

public class GeoEntityRenderer<T extends class_1297 & GeoEntity> extends class_897<T> {
    protected final GeoModel<T> model;

    public GeoEntityRenderer(class_5617.class_5618 context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    public class_2960 getTextureLocation(T animatable) {
        return model.getTextureResource(animatable);
    }

    /** One frame: resolves the model's resources, runs the controllers and checks their clips are in the animation file. */
    @Override
    public String render(T entity) {
        // Unlike GeckoLib, which draws the baked model, this returns a text line of resource ids
        // and clip names.
        class_2960 geometry = model.getModelResource(entity);
        class_2960 texture = getTextureLocation(entity);
        class_2960 animations = model.getAnimationResource(entity);
        JsonObject clips;
        // Geometry and texture streams are opened only to check that each resource exists and are
        // closed unread; a null stream fails in asset with NullPointerException.
        try (InputStream g = asset(geometry); InputStream t = asset(texture); InputStream a = asset(animations)) {
            clips = JsonParser.parseReader(new InputStreamReader(a, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("animations");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        StringBuilder drawn = new StringBuilder("model " + geometry + " texture " + texture + " animation");
        for (AnimationController<?> controller : entity.getAnimatableInstanceCache().getControllers()) {
            for (RawAnimation.Stage stage : controller.process().getAnimationStages()) {
                if (!clips.has(stage.animationName())) {
                    throw new IllegalStateException("no animation " + stage.animationName() + " in " + animations);
                }
                drawn.append(' ').append(stage.animationName());
            }
        }
        return drawn.toString();
    }

    private static InputStream asset(class_2960 id) {
        return Objects.requireNonNull(id.openAsset(), () -> "missing resource " + id);
    }
}
