package net.nordenor.cci.entity;

import java.util.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.*;
import net.nordenor.cci.entity.mob.CogSoldierEntity;
import net.nordenor.cci.registry.ModEntities;
import org.junit.jupiter.api.Test;

class ProbeTest extends Cogs {
    @Test
    void probe() {
        List<Object[]> cases = new ArrayList<>();
        cases.add(new Object[]{ModEntities.NETHER_EXPLORER.get(), 8.0, null});
        cases.add(new Object[]{ModEntities.NETHER_EXPLORER_DRONE.get(), 6.0, null});
        cases.add(new Object[]{ModEntities.CARRIER_MINER.get(), 3.0, null});
        cases.add(new Object[]{ModEntities.NETHER_CARRIER.get(), 3.0, null});
        cases.add(new Object[]{ModEntities.HUNTER_DRONE.get(), 8.0, null});
        for (CogSoldierEntity.WeaponType w : CogSoldierEntity.WeaponType.values()) cases.add(new Object[]{ModEntities.COG_SOLDIER.get(), 8.0, w});
        cases.add(new Object[]{ModEntities.HEAVY_UNIT.get(), 22.0, null});
        cases.add(new Object[]{ModEntities.HEAVY_UNIT.get(), 8.0, null});
        cases.add(new Object[]{ModEntities.HEAVY_UNIT.get(), 4.0, null});
        for (Object[] c : cases) {
            ServerLevel level = Cogs.level(net.minecraft.world.level.Level.OVERWORLD, net.minecraft.world.level.block.Blocks.STONE, 64);
            for (int x = -30; x <= 30; x++) for (int z = -3; z <= 30; z++) level.setBlockAndUpdate(new net.minecraft.core.BlockPos(x, 63, z), net.minecraft.world.level.block.Blocks.STONE.defaultBlockState());
            Mob mob = spawn(level, (EntityType<? extends Mob>) c[0], 0, 64, 0);
            if (c[2] != null) ((CogSoldierEntity) mob).setWeaponType((CogSoldierEntity.WeaponType) c[2]);
            ServerPlayer p = player(level, 0, 64, (double) c[1]);
            Set<String> seen = new TreeSet<>();
            int t = 0;
            for (; t < 300 && p.getHealth() == 20; t++) {
                level.tick();
                for (Entity e : level.getAllEntities()) if (!(e instanceof LivingEntity)) seen.add(e.getType().toShortString());
            }
            System.out.println(c[0] + " " + c[2] + " d=" + c[1] + " t=" + t + " hp=" + p.getHealth() + " effects=" + p.getActiveEffects() + " seen=" + seen + " mobpos=" + mob.position() + " ppos=" + p.position() + " target=" + mob.getTarget());
        }
    }
}
