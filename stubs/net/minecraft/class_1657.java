// Stand-in for Minecraft's PlayerEntity (intermediary class_1657).
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    public final class_1661 inventory = new class_1661(this);
    public class_1703 currentScreenHandler;
    public boolean spectator;

    protected class_1657(class_1937 world) {
        super(class_1299.field_6097, world);
    }

    public boolean method_7325() {
        return spectator;
    }

    /** Closes the open handler and, for the client's own player, the client's screen. */
    public void closeHandledScreen() {
        if (currentScreenHandler != null) {
            currentScreenHandler.method_7595(this);
            currentScreenHandler = null;
        }
        class_310 client = class_310.method_1551();
        if (client.field_1724 == this) {
            client.setScreen(null);
        }
    }
}
