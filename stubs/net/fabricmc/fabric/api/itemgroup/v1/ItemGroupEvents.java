// Stand-in for Fabric API's ItemGroupEvents.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1792;
import net.minecraft.class_2960;

public final class ItemGroupEvents {
    private static final Map<class_2960, Event<ModifyEntries>> EVENTS = new HashMap<>();

    /**
     * Keyed by identifier here, where Fabric API takes the group's registry key.
     */
    public static Event<ModifyEntries> modifyEntriesEvent(class_2960 group) {
        return EVENTS.computeIfAbsent(group, key -> new Event<>());
    }

    /** Builds the group's entries, as the game does when the group is shown. */
    public static List<class_1792> buildEntries(class_2960 group) {
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        modifyEntriesEvent(group).listeners().forEach(listener -> listener.modifyEntries(entries));
        return entries.items;
    }

    @FunctionalInterface
    public interface ModifyEntries {
        void modifyEntries(FabricItemGroupEntries entries);
    }
}
