// Stand-in for Minecraft's DrawContext (intermediary class_332): records each draw as one line.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.imageio.ImageIO;

public class class_332 {
    public final List<String> lines = new ArrayList<>();
    private int offsetX, offsetY;

    public void translate(int x, int y) {
        offsetX += x;
        offsetY += y;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        lines.add(String.format("fill %d,%d to %d,%d #%08X", x1 + offsetX, y1 + offsetY, x2 + offsetX, y2 + offsetY, color));
    }

    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        // Shadow is ignored here; Minecraft draws it when asked.
        lines.add(String.format("text \"%s\" at %d,%d #%06X", text, x + offsetX, y + offsetY, color));
        return x + renderer.method_1727(text);
    }

    public int method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51433(renderer, text.getString(), x, y, color, shadow);
    }

    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {
        // A missing or unreadable texture throws here; Minecraft draws its missing-texture pattern
        // instead.
        try (InputStream in = Objects.requireNonNull(texture.openAsset(), () -> "missing texture " + texture)) {
            Objects.requireNonNull(ImageIO.read(in), () -> "not an image: " + texture);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        lines.add(String.format("texture %s at %d,%d uv %d,%d size %dx%d", texture, x + offsetX, y + offsetY, u, v, width, height));
    }
}
