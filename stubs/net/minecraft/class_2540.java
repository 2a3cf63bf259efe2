// Stand-in for Minecraft's PacketByteBuf (intermediary class_2540).
package net.minecraft;

import io.netty.buffer.ByteBuf;

/**
 * Wraps ByteBuf; PacketByteBuf extends it.
 */
public class class_2540 {
    private final ByteBuf parent;

    public class_2540(ByteBuf parent) {
        this.parent = parent;
    }

    public class_2540 writeInt(int value) {
        parent.writeInt(value);
        return this;
    }

    public int readInt() {
        return parent.readInt();
    }
}
