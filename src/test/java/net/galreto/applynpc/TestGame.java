package net.galreto.applynpc;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import net.galreto.applynpc.entity.APPlyEntity;
import net.galreto.applynpc.example.APPlyExample;
import net.galreto.applynpc.registry.ModEntities;
import net.galreto.applynpc.registry.ModItems;
import net.minecraft.class_1299;
import net.minecraft.class_1826;
import net.minecraft.class_3222;
import net.minecraft.class_5819;

/** Loads the mod once, as the game does, keeping what it logged; then plays a fresh single-player world per test. */
final class TestGame {
    static final String LOG;
    static final List<String> NAMES = List.of("apply", "apply_banker", "apply_construction", "apply_auctioneer", "apply_postman");

    static {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            APPlyExample.loadMod();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        } finally {
            System.setErr(err);
        }
        LOG = log.toString();
    }

    static List<class_1299<APPlyEntity>> types() {
        return List.of(ModEntities.APPLY, ModEntities.APPLY_BANKER, ModEntities.APPLY_CONSTRUCTION, ModEntities.APPLY_AUCTIONEER, ModEntities.APPLY_POSTMAN);
    }

    static List<class_1826> eggs() {
        return List.of(ModItems.APPLY_SPAWN_EGG, ModItems.APPLY_BANKER_SPAWN_EGG, ModItems.APPLY_CONSTRUCTION_SPAWN_EGG,
                ModItems.APPLY_AUCTIONEER_SPAWN_EGG, ModItems.APPLY_POSTMAN_SPAWN_EGG);
    }

    /** A new world whose player stands at the origin. */
    static class_3222 player() {
        return APPlyExample.startSinglePlayer();
    }

    /** A random source whose idle roll and coin are fixed. */
    static class_5819 roll(float roll, boolean coin) {
        return new class_5819() {
            @Override
            public float method_43057() {
                return roll;
            }

            @Override
            public boolean method_43056() {
                return coin;
            }
        };
    }

    /** The player uses the egg at (x, 0, 0); the NPC never rolls a random idle. */
    static APPlyEntity spawn(class_3222 player, class_1826 egg, double x) {
        APPlyEntity npc = (APPlyEntity) egg.useAt(player, x, 0, 0);
        npc.field_5974 = roll(0.5f, true);
        return npc;
    }

    static APPlyEntity spawn(class_3222 player, double x) {
        return spawn(player, ModItems.APPLY_BANKER_SPAWN_EGG, x);
    }
}
