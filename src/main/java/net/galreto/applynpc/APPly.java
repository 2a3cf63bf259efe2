/*
 * Runs the common mod setup: GeckoLib is initialized first, then entities, items and screens are
 * registered through the registry classes, and completion is logged.
 */
package net.galreto.applynpc;

import net.fabricmc.api.ModInitializer;
import net.galreto.applynpc.registry.ModEntities;
import net.galreto.applynpc.registry.ModItems;
import net.galreto.applynpc.registry.ModScreens;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.bernie.geckolib.GeckoLib;

public class APPly implements ModInitializer {
    /**
     * Namespace for every resource identifier, such as the model and animation paths in
     * APPlyModel, and the logger name.
     */
    public static final String MOD_ID = "apply";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Initialize GeckoLib
        GeckoLib.initialize();

        // Register entities, items, screens
        ModEntities.register();
        ModItems.register();
        ModScreens.register();

        LOGGER.info("APP.ly server-side init complete.");
    }
}
