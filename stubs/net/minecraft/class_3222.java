// Stand-in for Minecraft's ServerPlayerEntity (intermediary class_3222).
package net.minecraft;

import io.netty.buffer.Unpooled;
import java.util.OptionalInt;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;

public class class_3222 extends class_1657 {
    private int syncId;

    public class_3222(class_1937 world) {
        super(world);
    }

    /** Closes any open handler, then opens the new one; an extended factory's opening data goes to the client, which opens its screen. */
    public OptionalInt method_17355(class_3908 factory) {
        closeHandledScreen();
        syncId = syncId % 100 + 1;
        currentScreenHandler = factory.createMenu(syncId, inventory, this);
        if (factory instanceof ExtendedScreenHandlerFactory extended) {
            class_2540 buf = new class_2540(Unpooled.buffer());
            extended.writeScreenOpeningData(this, buf);
            class_310.method_1551().openHandledScreen(currentScreenHandler.getType(), syncId, buf, factory.method_5476());
        }
        return OptionalInt.of(syncId);
    }
}
