// Stand-in for Minecraft's SpawnEggItem (intermediary class_1826).
package net.minecraft;

public class class_1826 extends class_1792 {
    private final class_1299<? extends class_1314> type;

    public class_1826(class_1299<? extends class_1314> type, int primaryColor, int secondaryColor, class_1792.class_1793 settings) {
        super(settings);
        this.type = type;
    }

    /** The player uses the egg at a position: its type's entity is created there and added to the world. */
    public class_1297 useAt(class_1657 player, double x, double y, double z) {
        class_1297 entity = type.create(player.method_37908());
        entity.setPos(x, y, z);
        player.method_37908().spawnEntity(entity);
        return entity;
    }
}
