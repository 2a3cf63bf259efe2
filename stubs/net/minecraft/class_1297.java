// Stand-in for Minecraft's Entity (intermediary class_1297).
package net.minecraft;

public abstract class class_1297 {
    private static int nextId = 1;
    private final int id = nextId++;
    private final class_1299<?> type;
    private final class_1937 world;
    private boolean removed;
    private class_243 velocity = new class_243(0, 0, 0);
    public double x, y, z;
    public int field_6012;
    public class_5819 field_5974 = new class_5819();
    protected final class_2945 field_6011 = new class_2945();

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        method_5693();
    }

    protected void method_5693() {
    }

    public int method_5628() {
        return id;
    }

    public class_1299<?> getType() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_5858(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean method_31481() {
        return removed;
    }

    /**
     * Only sets a flag and takes no reason, unlike Minecraft's remove.
     */
    public void remove() {
        removed = true;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18800(double x, double y, double z) {
        velocity = new class_243(x, y, z);
    }

    /**
     * Empty here; Minecraft's entity leaves both NBT hooks abstract.
     */
    public void method_5652(class_2487 nbt) {
    }

    public void method_5749(class_2487 nbt) {
    }

    public boolean method_5810() {
        return true;
    }
}
