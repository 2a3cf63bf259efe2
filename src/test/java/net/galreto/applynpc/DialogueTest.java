/*
 * Tests the NPC dialogue end to end. A main-hand interaction on the server opens a handler for the
 * player and, through the shared client, a screen for the same NPC, and the NPC's AI stays
 * disabled until the dialogue closes. open performs that interaction and returns the client's
 * screen. draw renders a screen into a recording context whose lines the tests compare, including
 * the greeting's wrapping after its language entry is swapped. Each test starts from
 * TestGame.player, which builds a fresh world and clears any screen left by the test before.
 */
package net.galreto.applynpc;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.galreto.applynpc.entity.APPlyEntity;
import net.galreto.applynpc.registry.ModEntities;
import net.galreto.applynpc.screen.APPlyDialogueScreen;
import net.galreto.applynpc.screen.APPlyDialogueScreenHandler;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import org.junit.jupiter.api.Test;

class DialogueTest {
    static final class_310 CLIENT = class_310.method_1551();

    static APPlyDialogueScreen open(class_3222 player, APPlyEntity npc) {
        // Asserts the server answers a main-hand use with field_5812 before returning the screen.
        // Anything other than the dialogue screen fails the cast.
        assertEquals(class_1269.field_5812, npc.method_5992(player, class_1268.field_5808));
        return (APPlyDialogueScreen) CLIENT.currentScreen;
    }

    static List<String> draw(APPlyDialogueScreen screen) {
        class_332 context = new class_332();
        // The mouse is at 0,0, so nothing depends on hover.
        screen.method_25394(context, 0, 0, 0);
        return context.lines;
    }

    @Test
    void rightClickOpensTheDialogueOnServerAndClient() {
        class_3222 player = TestGame.player();
        APPlyEntity npc = TestGame.spawn(player, 3);
        APPlyDialogueScreen screen = assertInstanceOf(APPlyDialogueScreen.class, open(player, npc));
        // The NPC's AI is disabled for as long as the dialogue is open.
        assertTrue(npc.method_5987());
        APPlyDialogueScreenHandler server = (APPlyDialogueScreenHandler) player.currentScreenHandler;
        assertEquals(npc.method_5628(), server.getEntityId());
        assertEquals(npc.method_5628(), screen.method_17577().getEntityId());
        // Server handler and client screen each hold their own handler object, and both carry the
        // NPC's entity id.
        assertNotSame(server, screen.method_17577());
        assertEquals("Dialogue", screen.method_25440().getString());
        // The dialogue holds no items: moving slot 0 gives the empty stack, and inserting into a
        // slot is refused.
        assertSame(class_1799.field_8037, server.method_7601(player, 0));
        assertFalse(server.method_7613(new class_1799(), new class_1735()));
    }

    @Test
    void offHandOrClientWorldOpensNothing() {
        class_3222 player = TestGame.player();
        APPlyEntity npc = TestGame.spawn(player, 3);
        // With the off hand the server answers field_5811 and opens nothing.
        assertEquals(class_1269.field_5811, npc.method_5992(player, class_1268.field_5810));
        class_1937 clientWorld = new class_1937(true);
        class_3222 clientPlayer = new class_3222(clientWorld);
        // An NPC in a client world answers field_5812, the same value the server gives for the
        // main hand, yet the checks below show it opens no handler or screen and leaves the AI on.
        assertEquals(class_1269.field_5812, ModEntities.APPLY.create(clientWorld).method_5992(clientPlayer, class_1268.field_5808));
        assertFalse(npc.method_5987());
        assertNull(player.currentScreenHandler);
        assertNull(clientPlayer.currentScreenHandler);
        assertNull(CLIENT.currentScreen);
    }

    @Test
    void dialogueDrawsPanelNpcBubbleTitleAndGreetingWithoutPausing() {
        class_3222 player = TestGame.player();
        APPlyEntity npc = TestGame.spawn(player, 3);
        APPlyDialogueScreen screen = open(player, npc);
        // The panel border spans 115,44 to 365,226, so it is 250 by 182 pixels, with the light
        // fill one pixel inside. The greeting lines fall 11 pixels apart, at 105, 116 and 127.
        assertEquals(List.of(
                "fill 115,44 to 365,226 #FF000000",
                "fill 116,45 to 364,225 #FFE0E0E0",
                "text \"X\" at 352,51 #FFFF0000",
                "entity apply:apply_banker at 156,195 size 40",
                "texture apply:textures/gui/dialog/dialog_background.png at 180,77 uv 1,1 size 203x115",
                "text \"Dialogue\" at 128,55 #404040",
                "text \"Hey there! Good to see\" at 204,105 #202020",
                "text \"you. What can I do for\" at 204,116 #202020",
                "text \"you today?\" at 204,127 #202020"), draw(screen));
        assertFalse(screen.method_25421());
        npc.remove();
        // Once the NPC is removed, the preview at the same spot draws the player instead.
        assertEquals("entity minecraft:player at 156,195 size 40", draw(screen).get(3));
    }

    @Test
    void onlyTheXsBoxOrWalkingPastTwelveBlocksOrTheNpcsRemovalClosesTheDialogue() {
        class_3222 player = TestGame.player();
        APPlyEntity npc = TestGame.spawn(player, 12);
        APPlyDialogueScreen screen = open(player, npc);
        // The X box covers x 348 to 360 and y 49 to 61. These four points lie one pixel outside
        // each edge, and the points below lie on each edge.
        for (int[] outside : new int[][] {{347, 55}, {361, 55}, {354, 48}, {354, 62}}) {
            assertFalse(screen.method_25402(outside[0], outside[1], 0));
        }
        player.method_37908().tick();
        assertSame(screen, CLIENT.currentScreen);
        assertTrue(npc.method_5987());
        for (int[] inside : new int[][] {{348, 55}, {360, 55}, {354, 49}, {354, 61}}) {
            // Each inside click first reopens the dialogue, because the previous click closed it.
            assertTrue(open(player, npc).method_25402(inside[0], inside[1], 0));
            assertNull(CLIENT.currentScreen);
            assertNull(player.currentScreenHandler);
            assertFalse(npc.method_5987());
        }
        open(player, npc);
        // At -0.01 the player is 12.01 blocks away, just past the limit, so the next tick closes
        // the dialogue and turns the AI back on.
        player.setPos(-0.01, 0, 0);
        player.method_37908().tick();
        assertNull(CLIENT.currentScreen);
        assertFalse(npc.method_5987());
        player.setPos(0, 0, 0);
        open(player, npc);
        // Removing the NPC also closes its dialogue on the next tick.
        npc.remove();
        player.method_37908().tick();
        assertNull(CLIENT.currentScreen);
    }

    @Test
    void greetingWrapsAt155PixelsAndAnOverlongWordGetsItsOwnLine() {
        String key = "screen.apply.apply_dialogue.hey";
        String greeting = class_2561.method_43471(key).getString();
        class_3222 player = TestGame.player();
        APPlyDialogueScreen screen = open(player, TestGame.spawn(player, 3));
        try {
            assertEquals(List.of("aaaa bbbb cccc dddd eeeee"), greeting(screen, "aaaa bbbb cccc dddd eeeee"));
            assertEquals(List.of("aaaa bbbb cccc dddd", "eeeeee"), greeting(screen, "aaaa bbbb cccc dddd eeeeee"));
            assertEquals(List.of("aaaa bbbb cccc dddd eeeee", "ff"), greeting(screen, "aaaa bbbb cccc dddd eeeee ff"));
            String word = "W".repeat(30);
            assertEquals(List.of("Hi", word, "ok"), greeting(screen, "Hi " + word + " ok"));
        } finally {
            // LANGUAGE is static, so the original greeting is restored even if an assertion fails,
            // and later tests see the real text.
            class_2561.LANGUAGE.put(key, greeting);
        }
    }

    private static List<String> greeting(APPlyDialogueScreen screen, String text) {
        class_2561.LANGUAGE.put("screen.apply.apply_dialogue.hey", text);
        // Keeps only the greeting lines, drawn in #202020. The substring skips the 6 characters of
        // text followed by a quote and stops at the last quote, leaving the drawn words.
        return draw(screen).stream().filter(line -> line.endsWith("#202020"))
                .map(line -> line.substring(6, line.lastIndexOf('"'))).toList();
    }
}
