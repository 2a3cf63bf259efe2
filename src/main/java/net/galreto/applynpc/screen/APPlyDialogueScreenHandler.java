/*
 * Holds only the id of the entity being spoken to; it has no slots, refuses inserts and returns an
 * empty stack on shift-click. It stays usable only while that id resolves to an APPlyEntity for
 * which method_31481 reports false, within 12 blocks of the player. The buffer constructor reads
 * the id from the opening data, and on close, where field_9236 is false, method_5977(false) is
 * called on the entity.
 */
package net.galreto.applynpc.screen;

import net.galreto.applynpc.entity.APPlyEntity;
import net.galreto.applynpc.registry.ModScreens;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2540;

import org.jetbrains.annotations.Nullable;

public class APPlyDialogueScreenHandler extends class_1703 {
    private final int entityId;

    public APPlyDialogueScreenHandler(int syncId, class_1661 playerInventory, class_2540 buf) {
        // The id must be the first int in the buffer, matching what was written when the screen
        // opened.
        this(syncId, playerInventory, buf.readInt());
    }

    public APPlyDialogueScreenHandler(int syncId, class_1661 playerInventory, int entityId) {
        super(ModScreens.APPLY_DIALOGUE, syncId);
        this.entityId = entityId;
    }

    public int getEntityId() {
        return entityId;
    }

    @Nullable
    public APPlyEntity getEntity(class_1657 player) {
        if (player.method_37908() == null) return null;

        // Looks the id up in the player's own world, so each side finds its own copy; anything
        // that is not an APPlyEntity yields null.
        class_1297 entity = player.method_37908().method_8469(entityId);
        return entity instanceof APPlyEntity ? (APPlyEntity) entity : null;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        APPlyEntity entity = getEntity(player);
        if (entity == null || entity.method_31481()) return false;

        double maxDistance = 12.0;
        // Compares squared distances to avoid a square root: 12 blocks becomes a limit of 144.
        return player.method_5858(entity) <= maxDistance * maxDistance;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        return class_1799.field_8037;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        if (!player.method_37908().field_9236) {
            APPlyEntity entity = getEntity(player);
            if (entity != null) {
                entity.method_5977(false);
            }
        }
    }

    @Override
    public boolean method_7613(class_1799 stack, class_1735 slot) {
        return false;
    }
}
