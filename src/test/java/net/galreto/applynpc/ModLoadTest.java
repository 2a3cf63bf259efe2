/*
 * Tests what loading the mod leaves behind. The common init registers five NPC types with their
 * default attributes, five spawn eggs in the same order, and the dialogue handler type, and logs
 * its completion. The client init binds an APPlyRenderer to each type and the dialogue screen to
 * the handler type. TestGame's static block has already run both entrypoints and captured the log,
 * so these tests only read the registries. The shipped animation file is read too, because its
 * clip lengths set the timings NpcTest checks.
 */
package net.galreto.applynpc;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.screenhandler.v1.ScreenRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.galreto.applynpc.client.render.APPlyRenderer;
import net.galreto.applynpc.entity.APPlyEntity;
import net.galreto.applynpc.registry.ModItems;
import net.galreto.applynpc.registry.ModScreens;
import net.galreto.applynpc.screen.APPlyDialogueScreen;
import net.galreto.applynpc.screen.APPlyDialogueScreenHandler;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5617;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class ModLoadTest {
    @Test
    void commonInitRegistersTypesAttributesEggsAndHandler() {
        // The eggs appear in the group in NAMES order, one per type, so index i matches both the
        // type and the egg name.
        List<class_1792> spawnEggs = ItemGroupEvents.buildEntries(class_7706.field_40205);
        assertEquals(5, spawnEggs.size());
        for (int i = 0; i < 5; i++) {
            class_1299<?> type = class_7923.field_41177.get(new class_2960("apply", TestGame.NAMES.get(i)));
            class_5132.class_5133 attributes = FabricDefaultAttributeRegistry.get(type);
            assertEquals(20.0, attributes.get(class_5134.field_23716));
            assertEquals(0.3, attributes.get(class_5134.field_23719));
            assertEquals(1.0, attributes.get(class_5134.field_23718));
            assertSame(class_7923.field_41178.get(new class_2960("apply", TestGame.NAMES.get(i) + "_spawn_egg")), spawnEggs.get(i));
        }
        assertSame(ModScreens.APPLY_DIALOGUE, class_7923.SCREEN_HANDLER.get(new class_2960("apply", "apply_dialogue")));
        // LOG holds what was written to standard error while TestGame loaded the mod. It is also
        // passed as the failure message.
        assertTrue(TestGame.LOG.contains("APP.ly server-side init complete."), TestGame.LOG);
    }

    @Test
    void clientInitBindsARendererToEachTypeAndTheDialogueScreen() {
        for (class_1299<APPlyEntity> type : TestGame.types()) {
            assertInstanceOf(APPlyRenderer.class, EntityRendererRegistry.get(type).create(new class_5617.class_5618()));
        }
        class_3222 player = TestGame.player();
        // The handler is built for entity id 7 with no such entity, because the screen factory
        // only needs a handler, inventory and title.
        APPlyDialogueScreenHandler handler = new APPlyDialogueScreenHandler(1, player.inventory, 7);
        assertInstanceOf(APPlyDialogueScreen.class,
                ScreenRegistry.get(ModScreens.APPLY_DIALOGUE).create(handler, player.inventory, class_2561.method_43471("t")));
    }

    @Test
    void rendererDrawsTheSharedModelWithTheVariantTextureAndShippedClips() throws Exception {
        // Spawned 20 blocks away, the NPC has nobody within greeting range, so its first frame
        // uses the idle clip.
        APPlyEntity npc = TestGame.spawn(TestGame.player(), ModItems.APPLY_AUCTIONEER_SPAWN_EGG, 20);
        APPlyRenderer renderer = (APPlyRenderer) EntityRendererRegistry.get(npc.getType()).create(new class_5617.class_5618());
        assertEquals(0.4f, renderer.field_4673);
        // Every variant shares apply.geo.json as its model. Only the texture follows the variant.
        assertEquals("model apply:geo/apply.geo.json texture apply:textures/entity/apply_auctioneer.png animation animation.apply.idle",
                renderer.render(npc));
        try (Reader in = new InputStreamReader(new class_2960("apply", "animations/apply.animation.json").openAsset(), StandardCharsets.UTF_8)) {
            JsonObject clips = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("animations");
            assertTrue(clips.getAsJsonObject("animation.apply.idle").get("loop").getAsBoolean());
            // At 20 ticks a second these lengths come to 215, 341 and 234 ticks, the ages at which
            // NpcTest sees the wave and the two random clips end.
            assertEquals(10.75, clips.getAsJsonObject("animation.apply.special_idle1").get("animation_length").getAsDouble());
            assertEquals(17.05, clips.getAsJsonObject("animation.apply.special_idle2").get("animation_length").getAsDouble());
            assertEquals(11.7, clips.getAsJsonObject("animation.apply.special_idle3").get("animation_length").getAsDouble());
        }
    }

    @Test
    void callersDialogueFactoryIsBoundToNoNpc() {
        class_3222 player = TestGame.player();
        class_3908 factory = ModScreens.createAPPlyDialogueFactory();
        APPlyDialogueScreenHandler handler = (APPlyDialogueScreenHandler) factory.createMenu(1, player.inventory, player);
        // The factory's handler is bound to no NPC, shown by entity id -1, and method_7597 rejects
        // the player for it.
        assertEquals(-1, handler.getEntityId());
        assertFalse(handler.method_7597(player));
        assertEquals("Dialogue", factory.method_5476().getString());
    }
}
