// Stand-in for Minecraft's InventoryScreen (intermediary class_490).
package net.minecraft;

public class class_490 {
    public static void method_2486(class_332 context, int x, int y, int size, float mouseX, float mouseY, class_1309 entity) {
        // Records text; draws nothing.
        context.lines.add(String.format("entity %s at %d,%d size %d", class_7923.field_41177.getId(entity.getType()), x, y, size));
    }
}
