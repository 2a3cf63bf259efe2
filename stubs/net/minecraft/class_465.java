// Stand-in for Minecraft's HandledScreen (intermediary class_465), with the Screen members it inherits.
package net.minecraft;

public abstract class class_465<T extends class_1703> {
    protected final T field_2797;
    protected final class_2561 field_22785;
    protected int field_2792 = 176, field_2779 = 166;
    protected int field_2776, field_2800;
    protected int field_25267 = 8, field_25268 = 6, field_25269 = 8, field_25270 = 72;
    public int field_22789, field_22790;
    protected class_327 field_22793;

    protected class_465(T handler, class_1661 inventory, class_2561 title) {
        this.field_2797 = handler;
        this.field_22785 = title;
    }

    public T method_17577() {
        return field_2797;
    }

    public class_2561 method_25440() {
        return field_22785;
    }

    /** Sizes the screen to the window and initialises it. */
    public void init(int width, int height) {
        field_22789 = width;
        field_22790 = height;
        field_22793 = new class_327();
        method_25426();
    }

    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Unlike Minecraft, no slots, widgets or tooltips are drawn between background and
        // foreground.
        method_2389(context, delta, mouseX, mouseY);
        context.translate(field_2776, field_2800);
        method_2388(context, mouseX, mouseY);
        context.translate(-field_2776, -field_2800);
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    /**
     * Empty here; Minecraft's draws the title and inventory label.
     */
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
    }

    public void method_25420(class_332 context) {
    }

    protected void method_2380(class_332 context, int x, int y) {
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }

    public void method_25419() {
        class_310.method_1551().field_1724.closeHandledScreen();
    }

    public boolean method_25421() {
        return true;
    }

    public void method_25432() {
    }
}
