package net.nordenor.cci.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.simibubi.create.AllDataComponents;
import java.util.HashSet;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Blocks;
import net.nordenor.cci.registry.ModEnchantments;
import net.nordenor.cci.registry.ModItems;
import org.junit.jupiter.api.Test;

/** Hand drills breaking blocks: the 3×3 face with Excavation while sneaking (DrillEvents), else one block. */
class HandDrillTest {
    private static final BlockPos AIM = new BlockPos(0, 65, -1);
    private final ServerLevel level = Gear.level();
    private final ServerPlayer player = Gear.player(level);

    /** A 5×5 stone wall in the plane z = -1 in front of the player, with one more block behind its centre. */
    private HandDrillTest() {
        for (int x = -2; x <= 2; x++)
            for (int y = 63; y <= 67; y++) level.setBlockAndUpdate(new BlockPos(x, y, -1), Blocks.STONE.defaultBlockState());
        level.setBlockAndUpdate(AIM.north(), Blocks.STONE.defaultBlockState());
    }

    private ItemStack drill(boolean excavation, boolean sneaking) {
        ItemStack drill = excavation ? Gear.stack(level, ModItems.HAND_DRILL.get(), ModEnchantments.EXCAVATION, 1)
                : new ItemStack(ModItems.HAND_DRILL.get());
        player.setItemSlot(EquipmentSlot.MAINHAND, drill);
        player.setShiftKeyDown(sneaking);
        return drill;
    }

    /** Breaks AIM and returns the positions of the wall (and behind it) that became air. */
    private Set<BlockPos> breakAim() {
        player.gameMode.destroyBlock(AIM);
        Set<BlockPos> broken = new HashSet<>();
        for (BlockPos p : BlockPos.betweenClosed(-2, 63, -2, 2, 67, -1))
            if (level.getBlockState(p).isAir() && (p.getZ() == -1 || p.equals(AIM.north()))) broken.add(p.immutable());
        return broken;
    }

    @Test
    void sneakingWithExcavationBreaksThePickaxeBlocksOfTheFaceAroundTheBlock() {
        level.setBlockAndUpdate(AIM.above().east(), Blocks.DIRT.defaultBlockState());
        ItemStack drill = drill(true, true);
        Set<BlockPos> broken = breakAim();
        // The player looks at the south side, so the face is the vertical 3×3 across z; the dirt stays.
        assertEquals(8, broken.size(), broken.toString());
        for (BlockPos p : broken) assertTrue(Math.abs(p.getX()) <= 1 && Math.abs(p.getY() - 65) <= 1 && p.getZ() == -1, p.toString());
        assertEquals(8, drill.getDamageValue());

        // Looking straight down the face is the floor layer.
        player.setXRot(90);
        player.gameMode.destroyBlock(new BlockPos(0, 63, 0));
        int floor = 0;
        for (BlockPos p : BlockPos.betweenClosed(-1, 63, -1, 1, 63, 1)) if (level.getBlockState(p).isAir()) floor++;
        assertEquals(9, floor);
    }

    @Test
    void otherwiseOneBlockBreaks() {
        drill(true, false);
        assertEquals(Set.of(AIM), breakAim());
        drill(false, true);
        level.setBlockAndUpdate(AIM, Blocks.STONE.defaultBlockState());
        assertEquals(Set.of(AIM), breakAim());
        // Sneaking with Excavation at a block no pickaxe mines.
        drill(true, true);
        level.setBlockAndUpdate(AIM, Blocks.DIRT.defaultBlockState());
        assertEquals(Set.of(AIM), breakAim());
    }

    @Test
    void aDrillAboutToBreakStopsUnlessABacktankHasAir() {
        ItemStack drill = drill(true, true);
        drill.setDamageValue(drill.getMaxDamage() - 2);
        // One extra block takes it to its last use, which the aimed block then spends.
        assertEquals(2, breakAim().size());
        assertTrue(player.getMainHandItem().isEmpty());

        ItemStack backtank = new ItemStack(new Item(new Item.Properties())); // worn, holding air as Create's backtank does
        backtank.set(AllDataComponents.BACKTANK_AIR, 900);
        player.setItemSlot(EquipmentSlot.CHEST, backtank);
        for (BlockPos p : BlockPos.betweenClosed(-1, 64, -1, 1, 66, -1)) level.setBlockAndUpdate(p, Blocks.STONE.defaultBlockState());
        drill = drill(true, true);
        drill.setDamageValue(drill.getMaxDamage() - 2);
        assertEquals(9, breakAim().size());
        assertEquals(drill.getMaxDamage() - 2, drill.getDamageValue());
        assertTrue(backtank.get(AllDataComponents.BACKTANK_AIR) < 900);
    }
}
