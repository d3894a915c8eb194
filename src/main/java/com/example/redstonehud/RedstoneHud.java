/*
 * Logs one startup message through a shared logger, which the client code also uses to report the
 * failures it catches.
 */
package com.example.redstonehud;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RedstoneHud implements ModInitializer {
    public static final String MOD_ID = "redstonehud";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("RedstoneHud initialized.");
    }
}
