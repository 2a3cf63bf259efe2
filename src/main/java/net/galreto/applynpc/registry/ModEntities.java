/*
 * Creates and registers five entity types in the apply namespace, each built with
 * FabricEntityTypeBuilder from APPlyEntity with a 0.6 by 1.8 hitbox and the same spawn group. Four
 * of them differ from the plain type only in a factory lambda that sets a Variant right after
 * construction, so an entity's variant comes from the type that created it. Registration happens
 * when the class is first loaded, and ModItems reading these fields triggers that load. register()
 * separately attaches default attributes to every type.
 */
package net.galreto.applynpc.registry;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.galreto.applynpc.entity.APPlyEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

public class ModEntities {
    /**
     * The plain type uses the constructor reference, so its entities keep whatever variant
     * APPlyEntity gives by default.
     */
    public static final class_1299<APPlyEntity> APPLY = class_2378.method_10230(
            class_7923.field_41177,
            new class_2960("apply", "apply"),
            FabricEntityTypeBuilder.create(class_1311.field_6294, APPlyEntity::new)
                    .dimensions(class_4048.method_18385(0.6f, 1.8f))
                    .build()
    );

    /**
     * The explicit <APPlyEntity> type witness gives the builder its entity type, which an
     * implicitly typed lambda alone does not supply for inference.
     */
    public static final class_1299<APPlyEntity> APPLY_BANKER = class_2378.method_10230(
            class_7923.field_41177,
            new class_2960("apply", "apply_banker"),
            FabricEntityTypeBuilder.<APPlyEntity>create(class_1311.field_6294, (type, world) -> {
                        // The variant is set on every entity this type creates, before it is
                        // returned, whether it comes from its spawn egg or any other spawn path.
                        APPlyEntity entity = new APPlyEntity(type, world);
                        entity.setVariant(APPlyEntity.Variant.BANKER);
                        return entity;
                    })
                    .dimensions(class_4048.method_18385(0.6f, 1.8f))
                    .build()
    );

    public static final class_1299<APPlyEntity> APPLY_CONSTRUCTION = class_2378.method_10230(
            class_7923.field_41177,
            new class_2960("apply", "apply_construction"),
            FabricEntityTypeBuilder.<APPlyEntity>create(class_1311.field_6294, (type, world) -> {
                        APPlyEntity entity = new APPlyEntity(type, world);
                        entity.setVariant(APPlyEntity.Variant.CONSTRUCTION);
                        return entity;
                    })
                    .dimensions(class_4048.method_18385(0.6f, 1.8f))
                    .build()
    );

    public static final class_1299<APPlyEntity> APPLY_AUCTIONEER = class_2378.method_10230(
            class_7923.field_41177,
            new class_2960("apply", "apply_auctioneer"),
            FabricEntityTypeBuilder.<APPlyEntity>create(class_1311.field_6294, (type, world) -> {
                        APPlyEntity entity = new APPlyEntity(type, world);
                        entity.setVariant(APPlyEntity.Variant.AUCTIONEER);
                        return entity;
                    })
                    .dimensions(class_4048.method_18385(0.6f, 1.8f))
                    .build()
    );

    public static final class_1299<APPlyEntity> APPLY_POSTMAN = class_2378.method_10230(
            class_7923.field_41177,
            new class_2960("apply", "apply_postman"),
            FabricEntityTypeBuilder.<APPlyEntity>create(class_1311.field_6294, (type, world) -> {
                        APPlyEntity entity = new APPlyEntity(type, world);
                        entity.setVariant(APPlyEntity.Variant.POSTMAN);
                        return entity;
                    })
                    .dimensions(class_4048.method_18385(0.6f, 1.8f))
                    .build()
    );

    public static void register() {
        // Each type gets its own fresh attribute container from createAttributes(); a type left
        // out here would have no default attributes registered for it.
        FabricDefaultAttributeRegistry.register(APPLY, APPlyEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(APPLY_BANKER, APPlyEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(APPLY_CONSTRUCTION, APPlyEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(APPLY_AUCTIONEER, APPlyEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(APPLY_POSTMAN, APPlyEntity.createAttributes());
    }
}
