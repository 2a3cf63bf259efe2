// Stand-in for Minecraft's LivingEntity (intermediary class_1309).
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    protected class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /** Moves the entity by its velocity. */
    public void method_6007() {
        class_243 v = method_18798();
        setPos(x + v.field_1352, y + v.field_1351, z + v.field_1350);
    }
}
