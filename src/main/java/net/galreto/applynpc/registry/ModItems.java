/*
 * Registers one spawn egg item for each of the five entity types from ModEntities, each with its
 * own primary color and a shared white secondary color. register() then adds all five to one
 * creative item group through ItemGroupEvents. Referencing ModEntities here loads that class, so
 * the entity types exist before the eggs are built.
 */
package net.galreto.applynpc.registry;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1826;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class ModItems {
    /**
     * Colors are packed 0xRRGGBB ints, the first the egg's primary color and the second its
     * secondary color.
     */
    public static final class_1826 APPLY_SPAWN_EGG = class_2378.method_10230(
            class_7923.field_41178,
            new class_2960("apply", "apply_spawn_egg"),
            new class_1826(ModEntities.APPLY, 0x9B59B6, 0xFFFFFF, new FabricItemSettings())
    );

    public static final class_1826 APPLY_BANKER_SPAWN_EGG = class_2378.method_10230(
            class_7923.field_41178,
            new class_2960("apply", "apply_banker_spawn_egg"),
            new class_1826(ModEntities.APPLY_BANKER, 0x27AE60, 0xFFFFFF, new FabricItemSettings())
    );

    public static final class_1826 APPLY_CONSTRUCTION_SPAWN_EGG = class_2378.method_10230(
            class_7923.field_41178,
            new class_2960("apply", "apply_construction_spawn_egg"),
            new class_1826(ModEntities.APPLY_CONSTRUCTION, 0xF39C12, 0xFFFFFF, new FabricItemSettings())
    );

    public static final class_1826 APPLY_AUCTIONEER_SPAWN_EGG = class_2378.method_10230(
            class_7923.field_41178,
            new class_2960("apply", "apply_auctioneer_spawn_egg"),
            new class_1826(ModEntities.APPLY_AUCTIONEER, 0xC0392B, 0xFFFFFF, new FabricItemSettings())
    );

    public static final class_1826 APPLY_POSTMAN_SPAWN_EGG = class_2378.method_10230(
            class_7923.field_41178,
            new class_2960("apply", "apply_postman_spawn_egg"),
            new class_1826(ModEntities.APPLY_POSTMAN, 0x3498DB, 0xFFFFFF, new FabricItemSettings())
    );

    public static void register() {
        // The listener runs when that group's entries are built and adds the eggs in this order,
        // so reordering these calls reorders them in the group.
        ItemGroupEvents.modifyEntriesEvent(
                class_7706.field_40205).register(entries -> {
            entries.method_45421(APPLY_SPAWN_EGG);
            entries.method_45421(APPLY_BANKER_SPAWN_EGG);
            entries.method_45421(APPLY_CONSTRUCTION_SPAWN_EGG);
            entries.method_45421(APPLY_AUCTIONEER_SPAWN_EGG);
            entries.method_45421(APPLY_POSTMAN_SPAWN_EGG);
        });
    }
}
