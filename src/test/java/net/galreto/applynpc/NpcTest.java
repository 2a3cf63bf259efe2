/*
 * Tests the NPC's behaviour on the server. Each egg spawns its own type and variant, and the
 * variant is saved as an ordinal and clamped on load. The NPC stays in place and looks at players.
 * Its animation controller picks a clip on each check. frame runs one check and returns the clip
 * name, so the tests move the player or set the NPC's field_6012 age between calls and then read
 * the next clip. The NPC waves at a player arriving within six blocks, caches the nearest player
 * for ten checks, and plays random clips only when nobody is near.
 */
package net.galreto.applynpc;

import static org.junit.jupiter.api.Assertions.*;

import java.util.function.Consumer;
import net.galreto.applynpc.entity.APPlyEntity;
import net.galreto.applynpc.entity.APPlyEntity.Variant;
import net.galreto.applynpc.registry.ModEntities;
import net.minecraft.class_1297;
import net.minecraft.class_1361;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

class NpcTest {
    /**
     * WAVE is the clip played for an arriving player. RANDOM1 and RANDOM2 are the clips rolled
     * when nobody is near.
     */
    static final String IDLE = "idle", WAVE = "special_idle1", RANDOM1 = "special_idle2", RANDOM2 = "special_idle3";

    /** One frame of the NPC's animation controller: the clip it set, without the "animation.apply." prefix. */
    static String frame(APPlyEntity npc) {
        // Processes controller 0 once and takes the name of its first animation stage. Each call
        // counts as one check toward the nearest-player cache.
        String clip = npc.getAnimatableInstanceCache().getControllers().get(0).process().getAnimationStages().get(0).animationName();
        return clip.substring("animation.apply.".length());
    }

    /** The player walks far away and the NPC evaluates past its ten cached checks. */
    static void leave(class_3222 player, APPlyEntity npc) {
        player.setPos(100, 0, 0);
        // Eleven checks at 100 blocks outlast the cached nearest player, so the NPC sees the
        // player gone.
        for (int i = 0; i < 11; i++) frame(npc);
    }

    @Test
    void eachEggSpawnsItsTypeAndVariant() {
        class_3222 player = TestGame.player();
        for (int i = 0; i < 5; i++) {
            // Egg i spawns at (i, 0, 0), so the five NPCs stand one block apart.
            APPlyEntity npc = (APPlyEntity) TestGame.eggs().get(i).useAt(player, i, 0, 0);
            assertSame(TestGame.types().get(i), npc.getType());
            assertSame(npc, player.method_37908().method_8469(npc.method_5628()));
            assertEquals(Variant.values()[i], npc.getVariant());
            assertEquals(new class_2960("apply", "textures/entity/" + TestGame.NAMES.get(i) + ".png"), npc.getTextureLocation());
        }
    }

    @Test
    void variantIsSavedAsItsOrdinalAndClampedOnLoad() {
        class_3222 player = TestGame.player();
        class_2487 nbt = new class_2487();
        TestGame.spawn(player, 3).method_5652(nbt);
        assertEquals(Variant.BANKER.ordinal(), nbt.method_10550("Variant"));
        APPlyEntity loaded = ModEntities.APPLY.create(player.method_37908());
        loaded.method_5749(nbt);
        assertEquals(Variant.BANKER, loaded.getVariant());
        // Out-of-range ordinals clamp to the nearest end: -3 loads DEFAULT, ordinal 0, and 99
        // loads POSTMAN, ordinal 4, the last.
        nbt.method_10569("Variant", -3);
        loaded.method_5749(nbt);
        assertEquals(Variant.DEFAULT, loaded.getVariant());
        nbt.method_10569("Variant", 99);
        loaded.method_5749(nbt);
        assertEquals(Variant.POSTMAN, loaded.getVariant());
        assertEquals(Variant.DEFAULT, Variant.fromId(-1));
        assertEquals(Variant.POSTMAN, Variant.fromId(4));
        assertEquals(Variant.POSTMAN, Variant.fromId(5));
    }

    @Test
    void npcStaysPutOnTheServerOnly() {
        APPlyEntity npc = TestGame.spawn(TestGame.player(), 3);
        // On a server tick the NPC stops navigating and loses its horizontal velocity but keeps
        // the vertical -0.25.
        npc.method_5942().moving = true;
        npc.method_18800(0.5, -0.25, 0.5);
        npc.method_37908().tick();
        assertFalse(npc.method_5942().moving);
        assertEquals(0.0, npc.method_18798().field_1352);
        assertEquals(-0.25, npc.method_18798().field_1351);
        assertEquals(0.0, npc.method_18798().field_1350);
        assertFalse(npc.method_5810());
        // Its only goal is a class_1361 aimed at players within 6 blocks.
        class_1361 lookAtPlayers = (class_1361) assertInstanceOf(class_1361.class, npc.field_6201.goals.get(0));
        assertEquals(1, npc.field_6201.goals.size());
        assertEquals(class_1657.class, lookAtPlayers.targetType);
        assertEquals(6.0f, lookAtPlayers.range);

        class_1937 clientWorld = new class_1937(true);
        APPlyEntity clientNpc = ModEntities.APPLY.create(clientWorld);
        clientWorld.spawnEntity(clientNpc);
        clientNpc.method_5942().moving = true;
        clientNpc.method_18800(0.5, -0.25, 0.5);
        // The same setup in a client world is left untouched by the tick.
        clientWorld.tick();
        assertTrue(clientNpc.method_5942().moving);
        assertEquals(0.5, clientNpc.method_18798().field_1352);
    }

    @Test
    void wavesAtAnArrivingPlayerForTheClipsLengthThenIdles() {
        class_3222 player = TestGame.player();
        // From -20 the player is 23 blocks away, too far to be greeted.
        player.setPos(-20, 0, 0);
        APPlyEntity npc = TestGame.spawn(player, 3);
        assertEquals(IDLE, frame(npc));
        player.setPos(0, 0, 0);
        assertEquals(WAVE, frame(npc));
        // The wave lasts 215 ticks, 10.75 seconds at 20 a second, so age 214 still waves and 215
        // idles.
        npc.field_6012 = 214;
        assertEquals(WAVE, frame(npc));
        npc.field_6012 = 215;
        assertEquals(IDLE, frame(npc));
        assertEquals(IDLE, frame(npc));
    }

    @Test
    void greetsOnlyPresentNonSpectatorsWithinSixBlocks() {
        // Exactly 6 blocks still greets, while 6.01 does not. Spectators and removed players are
        // not greeted, even at 1 block.
        assertEquals(WAVE, firstFrame(6.0, player -> { }));
        assertEquals(IDLE, firstFrame(6.01, player -> { }));
        assertEquals(IDLE, firstFrame(1, player -> player.spectator = true));
        assertEquals(IDLE, firstFrame(1, class_1297::remove));
    }

    private static String firstFrame(double distance, Consumer<class_3222> setup) {
        class_3222 player = TestGame.player();
        setup.accept(player);
        return frame(TestGame.spawn(player, distance));
    }

    @Test
    void reusesTheNearestPlayerForTenChecksThenLooksAgain() {
        class_3222 player = TestGame.player();
        APPlyEntity npc = TestGame.spawn(player, 3);
        assertEquals(WAVE, frame(npc));
        npc.field_6012 = 215;
        player.setPos(100, 0, 0);
        // While the cache holds, the NPC still counts the player as near. Walking away and back
        // within ten checks therefore brings no wave.
        for (int i = 0; i < 10; i++) assertEquals(IDLE, frame(npc));
        player.setPos(0, 0, 0);
        assertEquals(IDLE, frame(npc), "the player still counted as near, so coming back is no arrival");
        leave(player, npc);
        player.setPos(0, 0, 0);
        assertEquals(WAVE, frame(npc));
    }

    @Test
    void aWaveCutShortByTheDialogueIsNotRepeatedWithin160Ticks() {
        class_3222 player = TestGame.player();
        APPlyEntity npc = TestGame.spawn(player, 3);
        assertEquals(WAVE, frame(npc));
        // Disabling the AI, as the open dialogue does, cuts the wave short at age 10.
        npc.method_5977(true);
        npc.field_6012 = 10;
        assertEquals(IDLE, frame(npc));
        npc.method_5977(false);
        assertEquals(IDLE, frame(npc), "the dropped wave does not resume");
        leave(player, npc);
        // A fresh arrival at age 159 still gets no wave, while one at 160 does.
        npc.field_6012 = 159;
        player.setPos(0, 0, 0);
        assertEquals(IDLE, frame(npc));
        leave(player, npc);
        npc.field_6012 = 160;
        player.setPos(0, 0, 0);
        assertEquals(WAVE, frame(npc));
    }

    @Test
    void randomClipsStartOnlyWithNobodyNearAndHoldForTheirLength() {
        class_3222 player = TestGame.player();
        APPlyEntity npc = TestGame.spawn(player, 3);
        // A roll of 0 lets a random clip start, and the coin picks which. TestGame.spawn's default
        // roll of 0.5 never starts one.
        npc.field_5974 = TestGame.roll(0f, true);
        assertEquals(WAVE, frame(npc));
        npc.field_6012 = 215;
        // Random clips are not rolled while the player is near, even after the wave ends.
        for (int i = 0; i < 5; i++) assertEquals(IDLE, frame(npc));
        player.setPos(100, 0, 0);
        for (int i = 0; i < 5; i++) frame(npc);
        npc.field_6012 = 1000;
        // With the player gone, the roll starts special_idle2. Its 341 ticks, 17.05 seconds, hold
        // it through age 1340.
        assertEquals(RANDOM1, frame(npc));
        npc.field_6012 = 1340;
        assertEquals(RANDOM1, frame(npc));
        npc.field_5974 = TestGame.roll(0f, false);
        npc.field_6012 = 1341;
        // At 1341 a new roll with the coin false starts special_idle3, which lasts 234 ticks,
        // through age 1574.
        assertEquals(RANDOM2, frame(npc));
        npc.field_6012 = 1574;
        assertEquals(RANDOM2, frame(npc));
        npc.field_5974 = TestGame.roll(0.5f, false);
        npc.field_6012 = 1575;
        assertEquals(IDLE, frame(npc));
    }
}
