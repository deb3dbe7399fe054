package net.nordenor.cci.block;

import com.nordenor.createcogsinvaders.logic.HealingStationLogic;

import java.util.Collections;
import java.util.List;
import java.util.function.ToIntFunction;

import javax.annotation.Nullable;

import net.nordenor.createcogsinvaders.init.CreateCogsInvadersModBlockEntities;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Horizontal-facing block with a block entity. Its shape, light and rendering depend on FACING,
 * ANIMATION and BLOCKSTATE.
 */
public class HealingStationBlock extends BaseEntityBlock implements EntityBlock {

    public static final IntegerProperty ANIMATION = IntegerProperty.m_61631_("animation", 0, 5);
    /**
     * Range 0 to 4. Any value above 0 gives light level 2; see LIGHT_EMISSION.
     */
    public static final IntegerProperty BLOCKSTATE = IntegerProperty.m_61631_("blockstate", 0, 4);

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public HealingStationBlock() {
        super(Properties.m_284310_()
                .m_60918_(SoundType.f_56725_)
                .m_60913_(5f, 6f)
                .m_60999_()
                .m_60955_()
                .m_60953_(LIGHT_EMISSION)
                .m_60924_((s, g, p) -> false)
        );
        // Each property set here must also be registered in the state definition method, or
        // setting it fails. The default faces north with both counters at 0, so it starts unlit.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(ANIMATION, 0)
                .m_61124_(BLOCKSTATE, 0));
    }

    @Override
    public RenderShape m_7514_(BlockState blockstate) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        // The registered type is fetched only when this is called, so registration must be
        // complete before any block entity is created.
        return CreateCogsInvadersModBlockEntities.HEALING_STATION.get().m_155264_(blockPos, blockState);
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
        return true;
    }

    @Override
    public int m_7753_(BlockState blockState, BlockGetter worldIn, BlockPos pos) {
        // Fixed at 0 for every state, whatever ANIMATION and BLOCKSTATE hold.
        return 0;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // The outline is a 12 x 16 x 8 pixel slab in the half behind the front. For example, EAST
        // covers x 0 to 8. Only FACING changes it.
        return switch (state.m_61143_(FACING)) {
            case NORTH -> Block.m_49796_(2, 0, 8, 14, 16, 16);
            case EAST -> Block.m_49796_(0, 0, 2, 8, 16, 14);
            case WEST -> Block.m_49796_(8, 0, 2, 16, 16, 14);
            default -> Block.m_49796_(2, 0, 0, 14, 16, 8);
        };
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> mapColors) {
        mapColors.m_61104_(ANIMATION, BLOCKSTATE, FACING);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Stored facing is the opposite of the context's horizontal direction, so the front points
        // back toward the placer.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    /**
     * Only FACING is rotated; ANIMATION and BLOCKSTATE carry over unchanged.
     */
    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // If the loot table yields nothing, one item of this block drops instead, so breaking it
        // always drops something.
        List<ItemStack> dropsOriginal = super.m_49635_(state, builder);
        if (!dropsOriginal.isEmpty()) {
            return dropsOriginal;
        }
        return Collections.singletonList(new ItemStack(this, 1));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
        return HealingStationLogic.onUse(world, pos, state, entity, hand);
    }

    /**
     * The constructor reads this through the properties builder. A static field is set before any
     * instance exists.
     */
    private static final ToIntFunction<BlockState> LIGHT_EMISSION = (blockState) -> {
        if (!blockState.m_61138_(BLOCKSTATE)) {
            return 0;
        }
        int blockstate = blockState.m_61143_(BLOCKSTATE);
        if (blockstate == 0) {
            return 0;
        }
        if (blockstate > 0) {
            return 2;
        }
        return 0;
    };

    @Override
    public void m_5871_(ItemStack itemstack, @Nullable BlockGetter world, List<Component> list, TooltipFlag flag) {
        // The expanded view adds two shared keys, then five healing_station lines, shift_down_0 to
        // 4. Otherwise only the hold_shift prompt is shown. Every key needs a translation entry.
        if (Screen.m_96638_()) {
            list.add(Component.m_237115_("tooltip.create_cogs_invaders.hold_shift.shift_down"));
            list.add(Component.m_237115_("tooltip.create_cogs_invaders.space.shift_down"));
            list.add(Component.m_237115_("tooltip.create_cogs_invaders.healing_station.shift_down_0"));
            list.add(Component.m_237115_("tooltip.create_cogs_invaders.healing_station.shift_down_1"));
            list.add(Component.m_237115_("tooltip.create_cogs_invaders.healing_station.shift_down_2"));
            list.add(Component.m_237115_("tooltip.create_cogs_invaders.healing_station.shift_down_3"));
            list.add(Component.m_237115_("tooltip.create_cogs_invaders.healing_station.shift_down_4"));
        } else {
            list.add(Component.m_237115_("tooltip.create_cogs_invaders.hold_shift"));
        }
        // Called last, so any lines from the parent class come after these.
        super.m_5871_(itemstack, world, list, flag);
    }
}
