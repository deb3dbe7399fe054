package net.nordenor.cci.item;

import com.simibubi.create.content.equipment.armor.BacktankUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.nordenor.cci.registry.ModEnchantments;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A pickaxe-like hand drill. Crouching with an Excavation drill mines a 3x3 face (DrillEvents);
 * a Create backtank with air takes its wear, as with the other tools of the mod.
 */
public class DrillItem extends PickaxeItem {

    public DrillItem(Tier tier, Properties properties) {
        super(tier, properties);
    }

    /**
     * Both sides call this: DrillEvents before a 3x3 break, the renderer for the faster spin.
     * The Excavation level reads 0 when the enchantment is missing from the registry.
     */
    public static boolean canUse3x3(ItemStack stack, Player player) {
        if (!player.isShiftKeyDown()) {
            return false;
        }

        return player.level().registryAccess()
                .registryOrThrow(Registries.ENCHANTMENT)
                .getHolder(ModEnchantments.EXCAVATION)
                .map(stack::getEnchantmentLevel)
                .orElse(0) > 0;
    }

    /**
     * The 3x3 face around pos that lies across the side the player is mining, pos included. For
     * example a block hit on its top gives the nine blocks of that layer; a block hit on its north
     * side gives the nine of that vertical slice facing north.
     */
    public static List<BlockPos> get3x3ToBreak(BlockPos pos, ServerPlayer player) {
        Direction.Axis axis = getMinedSide(player).getAxis();
        List<BlockPos> positions = new ArrayList<>(9);

        for (int a = -1; a <= 1; a++) {
            for (int b = -1; b <= 1; b++) {
                positions.add(switch (axis) {
                    case X -> pos.offset(0, a, b);
                    case Y -> pos.offset(a, 0, b);
                    case Z -> pos.offset(a, b, 0);
                });
            }
        }
        return positions;
    }

    /**
     * The side the player's line of sight hits. While the break event runs, the block is still
     * there to be hit; if the ray misses, the side facing the player's look is used.
     */
    private static Direction getMinedSide(ServerPlayer player) {
        HitResult hit = player.pick(player.blockInteractionRange(), 1.0F, false);
        if (hit instanceof BlockHitResult blockHit && hit.getType() == HitResult.Type.BLOCK) {
            return blockHit.getDirection();
        }

        Vec3 look = player.getLookAngle();
        return Direction.getNearest(look.x, look.y, look.z).getOpposite();
    }

    /*
    Backtank durability bar
     */

    @Override
    public boolean isBarVisible(ItemStack stack) {
        return BacktankUtil.isBarVisible(stack, maxUses());
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        return BacktankUtil.getBarWidth(stack, maxUses());
    }

    @Override
    public int getBarColor(ItemStack stack) {
        return BacktankUtil.getBarColor(stack, maxUses());
    }

    /**
     * Reads the item's default max damage (from its tier) from a fresh stack.
     */
    public int maxUses() {
        return getMaxDamage(new ItemStack(this));
    }

    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<Item> onBroken) {
        // Wear from any source is cancelled when a non-creative player's backtank can absorb it.
        if (entity instanceof Player player) {
            if (!player.getAbilities().instabuild && BacktankUtil.canAbsorbDamage(player, maxUses()))
                return 0;
        }
        return amount;
    }
}
