/*
 * Client setup that binds each of the five NPC entity types to the same GeckoLib renderer and
 * binds the dialogue screen handler type to its screen. Variants then differ only by the texture
 * each entity reports.
 */
package net.galreto.applynpc.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.screenhandler.v1.ScreenRegistry;
import net.galreto.applynpc.client.render.APPlyRenderer;
import net.galreto.applynpc.registry.ModEntities;
import net.galreto.applynpc.registry.ModScreens;
import net.galreto.applynpc.screen.APPlyDialogueScreen;

public class APPlyClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Register all NPC variants using the same renderer
        EntityRendererRegistry.register(ModEntities.APPLY, APPlyRenderer::new);
        EntityRendererRegistry.register(ModEntities.APPLY_BANKER, APPlyRenderer::new);
        EntityRendererRegistry.register(ModEntities.APPLY_CONSTRUCTION, APPlyRenderer::new);
        EntityRendererRegistry.register(ModEntities.APPLY_AUCTIONEER, APPlyRenderer::new);
        EntityRendererRegistry.register(ModEntities.APPLY_POSTMAN, APPlyRenderer::new);

        // The server opens this handler when the NPC is right-clicked with the main hand, writing
        // the entity id into the opening data.
        ScreenRegistry.register(
                ModScreens.APPLY_DIALOGUE,
                APPlyDialogueScreen::new
        );
    }
}
