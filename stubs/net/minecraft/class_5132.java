// Stand-in for Minecraft's DefaultAttributeContainer (intermediary class_5132) and its Builder.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5132 {
    /**
     * Has no build step, unlike Minecraft's builder.
     */
    public static class class_5133 {
        private final Map<class_1320, Double> values = new HashMap<>();

        public class_5133 method_26868(class_1320 attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public Double get(class_1320 attribute) {
            return values.get(attribute);
        }
    }
}
