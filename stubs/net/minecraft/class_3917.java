// Stand-in for Minecraft's ScreenHandlerType (intermediary class_3917), holding the client's factory.
package net.minecraft;

import net.fabricmc.fabric.api.screenhandler.v1.ScreenHandlerRegistry;

public class class_3917<T extends class_1703> {
    private final ScreenHandlerRegistry.ExtendedClientHandlerFactory<T> clientFactory;

    public class_3917(ScreenHandlerRegistry.ExtendedClientHandlerFactory<T> clientFactory) {
        this.clientFactory = clientFactory;
    }

    public ScreenHandlerRegistry.ExtendedClientHandlerFactory<T> clientFactory() {
        return clientFactory;
    }
}
