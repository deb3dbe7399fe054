// Stand-in for net.minecraft.world.item.BucketItem (no registry here serves it); only what this project calls.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import org.jetbrains.annotations.Nullable;

/** A filled bucket: using it on a block places the fluid's source block and leaves an empty bucket. */
public class BucketItem extends Item {
    public final Fluid content;

    public BucketItem(Fluid content, Item.Properties properties) {
        super(properties);
        this.content = content;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // An empty bucket just passes here, while Minecraft's BucketItem picks up a fluid source.
        if (content == null || content == Fluids.EMPTY) return InteractionResultHolder.pass(stack);
        HitResult hit = player.pick(5.0, 0.0F, false);
        if (!(hit instanceof BlockHitResult blockHit) || hit.getType() != HitResult.Type.BLOCK)
            return InteractionResultHolder.pass(stack);
        BlockPos clicked = blockHit.getBlockPos();
        BlockPos target = level.getBlockState(clicked).canBeReplaced() ? clicked : clicked.relative(blockHit.getDirection());
        if (!emptyContents(player, level, target, blockHit, stack))
            return InteractionResultHolder.fail(stack);
        ItemStack result = player.getAbilities().instabuild ? stack : new ItemStack(Items.BUCKET);
        return InteractionResultHolder.sidedSuccess(result, level.isClientSide());
    }

    public boolean emptyContents(@Nullable Player player, Level level, BlockPos pos, @Nullable BlockHitResult result, @Nullable ItemStack container) {
        if (content == null || content == Fluids.EMPTY) return false;
        BlockState current = level.getBlockState(pos);
        if (!current.isAir() && !current.canBeReplaced()) return false;
        // Minecraft's emptyContents also fills waterloggable blocks, evaporates water in ultrawarm
        // dimensions and plays a sound; this stub only sets the source block.
        if (!level.isClientSide) level.setBlock(pos, content.defaultFluidState().createLegacyBlock(), 11);
        return true;
    }
}
