// Stand-in for Minecraft's MinecraftClient (intermediary class_310).
package net.minecraft;

import net.fabricmc.fabric.api.client.screenhandler.v1.ScreenRegistry;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_1937 field_1687;
    public class_1657 field_1724;
    public class_465<?> currentScreen;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** The server's opening data arrived: build the client handler from it, then its screen, and show that. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void openHandledScreen(class_3917 type, int syncId, class_2540 buf, class_2561 title) {
        class_1703 handler = type.clientFactory().create(syncId, field_1724.inventory, buf);
        setScreen(ScreenRegistry.get(type).create(handler, field_1724.inventory, title));
    }

    public void setScreen(class_465<?> screen) {
        if (currentScreen != null) {
            currentScreen.method_25432();
        }
        currentScreen = screen;
        if (screen != null) {
            screen.init(480, 270);
        }
    }
}
