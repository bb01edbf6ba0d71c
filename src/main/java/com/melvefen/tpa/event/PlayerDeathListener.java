/*
 * Adds a listener to Fabric's AFTER_DEATH event that passes each dying entity that is a class_3222
 * to DeathLocationManager.recordDeathLocation.
 */
package com.melvefen.tpa.event;

import com.melvefen.tpa.DeathLocationManager;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_3222;

public class PlayerDeathListener {
    public static void register() {
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            if (entity instanceof class_3222 player) {
                DeathLocationManager.recordDeathLocation(player);
            }
        });
    }
}
