// Stand-in for Minecraft's LookAtEntityGoal (intermediary class_1361).
package net.minecraft;

public class class_1361 extends class_1352 {
    public final Class<? extends class_1309> targetType;
    public final float range;

    /**
     * Only records the target type and range.
     */
    public class_1361(class_1314 mob, Class<? extends class_1309> targetType, float range) {
        this.targetType = targetType;
        this.range = range;
    }
}
