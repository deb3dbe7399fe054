/*
 * Reports the sentry pistol's synced DATA_Shoot flag, which SentryPistolShootPlayProcedure sets
 * and clears; a null entity or any other entity type gives false.
 */
package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.entity.SentryPistolEntity;
import net.minecraft.world.entity.Entity;

public class SentryPistolShootProcedure {
    public static boolean execute(Entity entity) {
        if (entity == null) return false;
        boolean shoot = false;

        // Check if entity is SentryPistolEntity and get the synced data
        if (entity instanceof SentryPistolEntity sentry) {
            shoot = sentry.m_20088_().m_135370_(SentryPistolEntity.DATA_Shoot);
        }

        return shoot;
    }
}
