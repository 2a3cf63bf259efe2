// Stand-in for Minecraft's ScreenHandler (intermediary class_1703).
package net.minecraft;

public abstract class class_1703 {
    private final class_3917<?> type;

    protected class_1703(class_3917<?> type, int syncId) {
        // The sync id is dropped, unlike Minecraft's handler.
        this.type = type;
    }

    public class_3917<?> getType() {
        return type;
    }

    public abstract boolean method_7597(class_1657 player);

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public void method_7595(class_1657 player) {
    }

    public boolean method_7613(class_1799 stack, class_1735 slot) {
        return true;
    }
}
