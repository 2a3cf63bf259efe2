// Stand-in for Minecraft's PathAwareEntity (intermediary class_1314), with the MobEntity members it inherits.
package net.minecraft;

public abstract class class_1314 extends class_1309 {
    public final class_1355 field_6201 = new class_1355();
    private final class_1408 navigation = new class_1408();
    private boolean aiDisabled;

    protected class_1314(class_1299<? extends class_1314> type, class_1937 world) {
        super(type, world);
        if (!world.field_9236) {
            method_5959();
        }
    }

    public static class_5132.class_5133 method_26828() {
        // Starts empty here; Minecraft's builder already holds the living and mob defaults.
        return new class_5132.class_5133();
    }

    protected void method_5959() {
    }

    public class_1408 method_5942() {
        return navigation;
    }

    public void method_5977(boolean aiDisabled) {
        this.aiDisabled = aiDisabled;
    }

    public boolean method_5987() {
        return aiDisabled;
    }

    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }
}
