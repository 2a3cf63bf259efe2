/*
 * Gives GeckoLib one shared geometry file and animation file for all NPC variants, while the
 * texture comes from each entity's variant.
 */
package net.galreto.applynpc.client.model;

import net.galreto.applynpc.APPly;
import net.galreto.applynpc.entity.APPlyEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class APPlyModel extends GeoModel<APPlyEntity> {

    @Override
    public class_2960 getModelResource(APPlyEntity animatable) {
        return new class_2960(APPly.MOD_ID, "geo/apply.geo.json");
    }

    /**
     * The variant lookup clamps its id, so an out-of-range value such as 7 falls back to POSTMAN
     * and -1 to DEFAULT.
     */
    @Override
    public class_2960 getTextureResource(APPlyEntity animatable) {
        // Use variant-specific texture from the entity
        return animatable.getTextureLocation();
    }

    @Override
    public class_2960 getAnimationResource(APPlyEntity animatable) {
        return new class_2960(APPly.MOD_ID, "animations/apply.animation.json");
    }
}
