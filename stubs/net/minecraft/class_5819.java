// Stand-in for Minecraft's Random (intermediary class_5819).
package net.minecraft;

import java.util.Random;

/**
 * Minecraft's Random is an interface.
 */
public class class_5819 {
    private final Random random = new Random();

    public boolean method_43056() {
        return random.nextBoolean();
    }

    public float method_43057() {
        return random.nextFloat();
    }
}
