/*
 * Registers the extended screen handler type for the dialogue and supplies a factory that names
 * the screen and builds its handler. APPLY_DIALOGUE stays null until register() runs, and
 * APPlyDialogueScreenHandler passes it to its super constructor, so register() must run before any
 * handler is made.
 */
package net.galreto.applynpc.registry;

import net.fabricmc.fabric.api.screenhandler.v1.ScreenHandlerRegistry;
import net.galreto.applynpc.screen.APPlyDialogueScreenHandler;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3908;
import net.minecraft.class_3917;

public class ModScreens {
    public static class_3917<APPlyDialogueScreenHandler> APPLY_DIALOGUE;

    public static void register() {
        APPLY_DIALOGUE = ScreenHandlerRegistry.registerExtended(
                new class_2960("apply", "apply_dialogue"),
                APPlyDialogueScreenHandler::new
        );
    }

    public static class_3908 createAPPlyDialogueFactory() {
        return new class_3908() {
            @Override
            public class_2561 method_5476() {
                return class_2561.method_43471("screen.apply.apply_dialogue");
            }

            @Override
            public APPlyDialogueScreenHandler createMenu(int syncId, class_1661 inv, class_1657 player) {
                // Passes -1 as the entity id instead of reading one from a buffer; the handler
                // stores it and looks it up each time it needs the entity.
                return new APPlyDialogueScreenHandler(syncId, inv, -1);
            }
        };
    }
}
