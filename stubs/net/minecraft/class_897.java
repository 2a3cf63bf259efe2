// Stand-in for Minecraft's EntityRenderer (intermediary class_897).
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    public float field_4673;

    protected class_897(class_5617.class_5618 context) {
    }

    /** Draws the entity for one frame and says what it drew. */
    public abstract String render(T entity);
}
