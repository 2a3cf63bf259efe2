// Stand-in for Minecraft's World (intermediary class_1937).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_1937 {
    public final boolean field_9236;
    private final Map<Integer, class_1297> entities = new LinkedHashMap<>();

    public class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    /**
     * Returns nothing here; Minecraft's spawnEntity says whether the entity was added.
     */
    public void spawnEntity(class_1297 entity) {
        entities.put(entity.method_5628(), entity);
    }

    public Collection<class_1297> entities() {
        return entities.values();
    }

    public class_1297 method_8469(int id) {
        return entities.get(id);
    }

    public List<class_1657> method_18456() {
        List<class_1657> players = new ArrayList<>();
        for (class_1297 entity : entities.values()) {
            if (entity instanceof class_1657 player) {
                players.add(player);
            }
        }
        return players;
    }

    /** Ages and moves every entity, then closes each open handler that its player may no longer use. */
    public void tick() {
        // Removed entities are skipped but stay listed; Minecraft's world unloads them.
        for (class_1297 entity : List.copyOf(entities.values())) {
            if (entity.method_31481()) continue;
            entity.field_6012++;
            if (entity instanceof class_1309 living) {
                living.method_6007();
            }
        }
        for (class_1657 player : method_18456()) {
            if (player.currentScreenHandler != null && !player.currentScreenHandler.method_7597(player)) {
                player.closeHandledScreen();
            }
        }
    }
}
