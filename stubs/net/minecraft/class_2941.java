// Stand-in for Minecraft's TrackedDataHandler (intermediary class_2941).
package net.minecraft;

public interface class_2941<T> {
}
