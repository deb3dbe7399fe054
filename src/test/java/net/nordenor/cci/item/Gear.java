package net.nordenor.cci.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.loading.StandInLauncher;

/** Shared setup for the item tests: a started mod, a floored level, a player facing north, enchanted stacks. */
final class Gear {
    private Gear() {}

    /** A fresh level with a stone floor under y 64. */
    static ServerLevel level() {
        StandInLauncher.start(false);
        ServerLevel level = StandInLauncher.newLevel();
        for (int x = -8; x <= 8; x++)
            for (int z = -8; z <= 8; z++) level.setBlockAndUpdate(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState());
        return level;
    }

    /** A survival player at (0.5, 64, 0.5) looking north (towards -z). */
    static ServerPlayer player(ServerLevel level) {
        ServerPlayer player = new ServerPlayer(level);
        player.moveTo(0.5, 64, 0.5, 180, 0);
        player.setYHeadRot(180);
        level.addFreshEntity(player);
        return player;
    }

    static <T extends LivingEntity> T mob(ServerLevel level, EntityType<T> type, double x, double z) {
        T mob = type.create(level);
        mob.moveTo(x, 64, z, 0, 0);
        level.addFreshEntity(mob);
        return mob;
    }

    static ItemStack stack(ServerLevel level, ItemLike item, ResourceKey<Enchantment> key, int enchantmentLevel) {
        return enchant(level, new ItemStack(item), key, enchantmentLevel);
    }

    static ItemStack enchant(ServerLevel level, ItemStack stack, ResourceKey<Enchantment> key, int enchantmentLevel) {
        stack.enchant(level.registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolderOrThrow(key), enchantmentLevel);
        return stack;
    }

    /** Puts the stack in the main hand and uses it, as a right click does. */
    static InteractionResultHolder<ItemStack> use(ServerPlayer player, ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack.getItem().use(player.level(), player, InteractionHand.MAIN_HAND);
    }

    static void tick(ServerLevel level, int n) {
        for (int i = 0; i < n; i++) level.tick();
    }
}
