// Console example: plays the game's part for the mod (Fabric Loader, a single-player world and its client) on the stand-in; not part of the mod.
package net.galreto.applynpc.example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.galreto.applynpc.entity.APPlyEntity;
import net.galreto.applynpc.screen.APPlyDialogueScreenHandler;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1826;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_5617;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_897;

/**
 * Runs the mod from commands on standard input, one line at a time. loadMod and startSinglePlayer
 * are public, so TestGame uses them to set up the same game for the tests.
 */
public class APPlyExample {
    private static final class_310 CLIENT = class_310.method_1551();

    /** Reads fabric.mod.json from the classpath and calls its main, then its client entrypoints, as Fabric Loader does. */
    public static void loadMod() throws IOException, ReflectiveOperationException {
        JsonObject entrypoints;
        // If fabric.mod.json is not on the classpath, getResourceAsStream gives null and building
        // the reader throws NullPointerException before any entrypoint runs.
        try (Reader in = new InputStreamReader(APPlyExample.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Every main entrypoint runs before any client one, as Fabric Loader does. Client setup,
        // such as binding renderers to the entity types, therefore finds the types the common init
        // registered. A missing main or client array makes its loop throw NullPointerException.
        for (JsonElement main : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) instantiate(main)).onInitialize();
        }
        for (JsonElement client : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) instantiate(client)).onInitializeClient();
        }
    }

    /**
     * Each entrypoint string must name a class with an accessible no-argument constructor. The
     * caller only casts the instance, so a class of the wrong interface fails there with
     * ClassCastException.
     */
    private static Object instantiate(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    /** A server world with one server player, who is also the client's player in that world, as in single player. */
    public static class_3222 startSinglePlayer() {
        // false makes a server-side world. The tests build client worlds with true, and
        // interacting with an NPC in such a world opens no dialogue.
        class_1937 world = new class_1937(false);
        class_3222 player = new class_3222(world);
        world.spawnEntity(player);
        CLIENT.field_1687 = world;
        CLIENT.field_1724 = player;
        // CLIENT is one static instance shared by every call, so clearing its screen drops any
        // dialogue left open in an earlier world.
        CLIENT.setScreen(null);
        return player;
    }

    /**
     * Reads commands until end of input: eggs, spawn <egg id> <x> <z>, walk <x> <z>, tick [n], use
     * <npc id> [off], screen, click <x> <y>, save <npc id> and remove <npc id>. Each command
     * prints what it changed.
     */
    public static void main(String[] args) throws Exception {
        // The game logs at INFO; under exec:java, Maven's -q would otherwise set slf4j-simple's level to ERROR.
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        // The mod is loaded before the world exists, so the eggs and entity types are registered
        // by the time spawn and eggs look them up.
        loadMod();
        class_3222 player = startSinglePlayer();
        class_1937 world = player.method_37908();
        // A renderer is made once per entity type and then reused. drawn keeps the last frame
        // printed for each NPC, so tick prints only the frames that changed.
        Map<class_1299<?>, class_897<APPlyEntity>> renderers = new HashMap<>();
        Map<APPlyEntity, String> drawn = new HashMap<>();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            // Splitting the trimmed line on runs of whitespace turns a blank line into one empty
            // word, and the empty case ignores it.
            String[] word = line.trim().split("\\s+");
            try {
                // word[1] names an NPC by the entity id that spawn prints. A non-numeric word, an
                // unknown id or an entity of another class all give null.
                APPlyEntity npc = word.length > 1 && word[1].matches("\\d+") && world.method_8469(Integer.parseInt(word[1])) instanceof APPlyEntity e ? e : null;
                // A bare "use" has no word[1]. Here the message itself reads word[1], which
                // throws, so the catch prints bad arguments instead.
                if (npc == null && List.of("use", "save", "remove").contains(word[0])) {
                    System.out.println("no such NPC: " + word[1]);
                    continue;
                }
                // screen and click act on the open screen, so they are refused when no screen is
                // open.
                if (CLIENT.currentScreen == null && List.of("screen", "click").contains(word[0])) {
                    System.out.println("no screen is open");
                    continue;
                }
                switch (word[0]) {
                    case "eggs" -> ItemGroupEvents.buildEntries(class_7706.field_40205)
                            .forEach(egg -> System.out.println(class_7923.field_41178.getId(egg)));
                    case "spawn" -> {
                        // A limit of 2 splits only at the first colon, so
                        // apply:apply_banker_spawn_egg gives apply and apply_banker_spawn_egg. An
                        // id without a colon leaves id[1] missing, and the catch reports bad
                        // arguments.
                        String[] id = word[1].split(":", 2);
                        if (!(class_7923.field_41178.get(new class_2960(id[0], id[1])) instanceof class_1826 egg)) {
                            System.out.println("no such egg: " + word[1]);
                            continue;
                        }
                        // The egg is used at height 0, like every position this console sets. The
                        // id printed below is the one use, save and remove take.
                        APPlyEntity spawned = (APPlyEntity) egg.useAt(player, Double.parseDouble(word[2]), 0, Double.parseDouble(word[3]));
                        System.out.printf("NPC %d: %s, variant %s, texture %s%n", spawned.method_5628(),
                                class_7923.field_41177.getId(spawned.getType()), spawned.getVariant(), spawned.getTextureLocation());
                    }
                    // Per DialogueTest, standing more than twelve blocks from an NPC whose
                    // dialogue is open closes the dialogue on the next tick.
                    case "walk" -> {
                        player.setPos(Double.parseDouble(word[1]), 0, Double.parseDouble(word[2]));
                        System.out.printf("player at %s, %s%n", word[1], word[2]);
                    }
                    case "tick" -> {
                        // Without a count, one tick runs. A count of zero or less runs none.
                        int ticks = word.length > 1 ? Integer.parseInt(word[1]) : 1;
                        for (int i = 0; i < ticks; i++) {
                            // The screen state is sampled before each world tick, so a tick that
                            // closes the dialogue is reported with its number, which is the
                            // player's field_6012.
                            boolean open = CLIENT.currentScreen != null;
                            world.tick();
                            if (open && CLIENT.currentScreen == null) System.out.println("tick " + player.field_6012 + ": screen closed");
                            for (class_1297 entity : world.entities()) {
                                if (!(entity instanceof APPlyEntity shown) || shown.method_31481()) continue;
                                String frame = renderers.computeIfAbsent(shown.getType(), APPlyExample::renderer).render(shown);
                                // put returns the previous frame, or null for an NPC not drawn
                                // before. The first frame and every change are therefore printed,
                                // and repeats are not.
                                if (!frame.equals(drawn.put(shown, frame))) {
                                    System.out.printf("tick %d: NPC %d %s%n", player.field_6012, shown.method_5628(), frame);
                                }
                            }
                        }
                    }
                    case "use" -> {
                        // Any third word other than off keeps the main hand. With the off hand the
                        // NPC answers without opening anything.
                        class_1268 hand = word.length > 2 && word[2].equals("off") ? class_1268.field_5810 : class_1268.field_5808;
                        System.out.printf("%s; AI disabled: %s; screen: %s%n", npc.method_5992(player, hand), npc.method_5987(), screen());
                    }
                    case "screen" -> {
                        // A fresh context records each draw call as a text line. The mouse is
                        // passed as 0,0 with no partial tick.
                        class_332 context = new class_332();
                        CLIENT.currentScreen.method_25394(context, 0, 0, 0);
                        context.lines.forEach(System.out::println);
                        System.out.println("pauses the game: " + CLIENT.currentScreen.method_25421());
                    }
                    case "click" -> {
                        // The NPC is looked up before the click, because a click on the X closes
                        // the screen and leaves no handler to ask. talking is null-checked before
                        // its AI flag is read.
                        APPlyEntity talking = ((APPlyDialogueScreenHandler) CLIENT.currentScreen.method_17577()).getEntity(player);
                        CLIENT.currentScreen.method_25402(Double.parseDouble(word[1]), Double.parseDouble(word[2]), 0);
                        System.out.printf("screen: %s; NPC AI disabled: %s%n", screen(), talking != null && talking.method_5987());
                    }
                    case "save" -> {
                        // Writes the NPC into a fresh compound and reads it into a new entity of
                        // the same type, made by create and not spawned here. Variant is stored as
                        // its ordinal, so a banker prints 1.
                        class_2487 nbt = new class_2487();
                        npc.method_5652(nbt);
                        APPlyEntity loaded = (APPlyEntity) npc.getType().create(world);
                        loaded.method_5749(nbt);
                        System.out.printf("NBT Variant %d; loaded variant %s%n", nbt.method_10550("Variant"), loaded.getVariant());
                    }
                    case "remove" -> {
                        npc.remove();
                        System.out.println("NPC " + word[1] + " removed");
                    }
                    case "" -> { }
                    default -> System.out.println("unknown command: " + word[0]);
                }
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                System.out.println("bad arguments: " + line);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static class_897<APPlyEntity> renderer(class_1299<?> type) {
        // The registry hands back a wildcard factory, so the cast is unchecked. Every type that
        // reaches this method comes from an APPlyEntity. A type with no registered factory makes
        // get return null and create throw NullPointerException.
        return (class_897<APPlyEntity>) EntityRendererRegistry.get(type).create(new class_5617.class_5618());
    }

    /**
     * Formats the open screen as its class's simple name and quoted title, for example
     * APPlyDialogueScreen "Dialogue", or as none.
     */
    private static String screen() {
        class_465<?> screen = CLIENT.currentScreen;
        return screen == null ? "none" : screen.getClass().getSimpleName() + " \"" + screen.method_25440().getString() + "\"";
    }
}
