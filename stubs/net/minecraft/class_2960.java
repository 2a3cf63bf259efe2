// Stand-in for Minecraft's Identifier (intermediary class_2960).
package net.minecraft;

import java.io.InputStream;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

public final class class_2960 {
    /** Every namespace named so far, whose language files the game reads. */
    static final Set<String> NAMESPACES = new LinkedHashSet<>();
    private final String namespace;
    private final String path;

    public class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
        NAMESPACES.add(namespace);
    }

    public String method_12836() {
        return namespace;
    }

    public String method_12832() {
        return path;
    }

    /** The resource assets/namespace/path on the classpath, or null when there is none. */
    public InputStream openAsset() {
        return class_2960.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/" + path);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 other && namespace.equals(other.namespace) && path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(namespace, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
