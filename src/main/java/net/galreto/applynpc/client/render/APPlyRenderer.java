/*
 * Draws the NPC entities with GeckoLib through APPlyModel, leaving texture choice to the model's
 * per-variant lookup.
 */
package net.galreto.applynpc.client.render;

import net.galreto.applynpc.client.model.APPlyModel;
import net.galreto.applynpc.entity.APPlyEntity;
import net.minecraft.class_2960;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class APPlyRenderer extends GeoEntityRenderer<APPlyEntity> {
    /**
     * APPlyClient builds a separate renderer, each with its own APPlyModel, for each of the five
     * entity types.
     */
    public APPlyRenderer(class_5617.class_5618 ctx) {
        super(ctx, new APPlyModel());
        this.field_4673 = 0.4f;
    }

    @Override
    public class_2960 getTextureLocation(APPlyEntity animatable) {
        // Variant texture is already handled by the model
        return super.getTextureLocation(animatable);
    }
}
