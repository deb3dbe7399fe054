/*
 * Defines a station block whose use is decided by its block entity. A server-side click calls
 * tryUse, then answers with a use or error sound and, on success, healing particles. Placement
 * faces the station toward the player, and rotate and mirror keep FACING aligned. FACING also
 * selects a half-block outline. Light passes through freely, while BLOCKSTATE sets the emitted
 * light through LIGHT_EMISSION. The tooltip offers a hint, or the full description while Shift is
 * held.
 */
package net.nordenor.cci.block;

import com.mojang.serialization.MapCodec;

import java.util.Collections;
import java.util.List;
import java.util.function.ToIntFunction;

import javax.annotation.Nullable;

import net.nordenor.cci.block.entity.HealingStationBlockEntity;
import net.nordenor.cci.registry.ModBlockEntities;
import net.nordenor.cci.registry.ModSounds;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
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
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Horizontal-facing block with a block entity, rendered as its block model (MODEL). Its shape
 * depends on FACING; the mod leaves ANIMATION and BLOCKSTATE at 0.
 */
public class HealingStationBlock extends BaseEntityBlock implements EntityBlock {

    /**
     * Range 0 to 5. Each value is a distinct block state that the model files can target.
     */
    public static final IntegerProperty ANIMATION = IntegerProperty.create("animation", 0, 5);
    /**
     * Range 0 to 4. In LIGHT_EMISSION, any value above 0 gives light level 2.
     */
    public static final IntegerProperty BLOCKSTATE = IntegerProperty.create("blockstate", 0, 4);

    /**
     * Vanilla's horizontal facing property, limited to the four horizontal directions.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;

    /**
     * Ignores the decoded properties and builds a station with the constructor's fixed settings.
     */
    public static final MapCodec<HealingStationBlock> CODEC = simpleCodec(properties -> new HealingStationBlock());

    public HealingStationBlock() {
        // Hardness 5 and blast resistance 6. noOcclusion and the false conductor predicate keep
        // neighbouring faces visible and stop the block counting as a redstone conductor.
        super(Properties.of()
                .sound(SoundType.NETHERITE_BLOCK)
                .strength(5f, 6f)
                .requiresCorrectToolForDrops()
                .noOcclusion()
                .lightLevel(LIGHT_EMISSION)
                .isRedstoneConductor((s, g, p) -> false)
        );
        // Each registered property needs a default value. NORTH is later replaced by the placement
        // facing.
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(ANIMATION, 0)
                .setValue(BLOCKSTATE, 0));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        // Supplies the shared CODEC for block serialisation.
        return CODEC;
    }

    @Override
    public RenderShape getRenderShape(BlockState blockstate) {
        // Overrides BaseEntityBlock's INVISIBLE default so the block model is drawn.
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos blockPos, BlockState blockState) {
        // Resolves the registered type on each call, so creation depends on registration being
        // complete.
        return ModBlockEntities.HEALING_STATION_BE.get().create(blockPos, blockState);
    }

    /**
     * One ticker on both sides: the station's tick runs the tank behaviour and, on the client, the
     * fluid animation.
     */
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // createTickerHelper returns this ticker only when the type matches the healing station
        // type, and null otherwise.
        return createTickerHelper(type, ModBlockEntities.HEALING_STATION_BE.get(), (lvl, pos, st, be) -> be.tick());
    }

    @Override
    public boolean propagatesSkylightDown(BlockState state, BlockGetter reader, BlockPos pos) {
        // With getLightBlock returning 0, light passes through the block unchanged.
        return true;
    }

    @Override
    public int getLightBlock(BlockState blockState, BlockGetter worldIn, BlockPos pos) {
        return 0;
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Outline in pixel units. EAST gives x 0 to 8 and z 2 to 14, the west half of the cell,
        // and SOUTH takes the default branch with z 0 to 8. The default collision shape follows
        // this outline too.
        return switch (state.getValue(FACING)) {
            case NORTH -> Block.box(2, 0, 8, 14, 16, 16);
            case EAST -> Block.box(0, 0, 2, 8, 16, 14);
            case WEST -> Block.box(8, 0, 2, 16, 16, 14);
            default -> Block.box(2, 0, 0, 14, 16, 8);
        };
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Properties must be registered here before the default state can set them.
        builder.add(ANIMATION, BLOCKSTATE, FACING);
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The facing is the reverse of the player's look. Looking north gives FACING SOUTH, the
        // default branch of getShape.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public BlockState rotate(BlockState state, Rotation rot) {
        // Only FACING rotates; the other two properties are orientation-independent.
        return state.setValue(FACING, rot.rotate(state.getValue(FACING)));
    }

    @Override
    public BlockState mirror(BlockState state, Mirror mirrorIn) {
        // Converts the mirror into a rotation for the current facing and reuses rotate. FRONT_BACK
        // turns EAST into WEST and leaves NORTH alone.
        return state.rotate(mirrorIn.getRotation(state.getValue(FACING)));
    }

    @Override
    public List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        List<ItemStack> dropsOriginal = super.getDrops(state, builder);
        // The loot table's result is used whenever it is non-empty.
        if (!dropsOriginal.isEmpty()) {
            return dropsOriginal;
        }
        // Falls back to a single immutable list holding one station item, so breaking still yields
        // the block.
        return Collections.singletonList(new ItemStack(this, 1));
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player entity, BlockHitResult hit) {
        // The client reports SUCCESS straight away for the hand swing; the server decides the
        // outcome.
        if (world.isClientSide) {
            return InteractionResult.SUCCESS;
        }
        // The block entity decides (fuel, target, effect, drain); the block only answers with the
        // sound and, on success, the nozzle particles.
        if (world.getBlockEntity(pos) instanceof HealingStationBlockEntity be && be.tryUse(entity)) {
            // Passing null as the player sends the sound to everyone nearby, including the user.
            world.playSound(null, pos, ModSounds.STATION_USE.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
            be.spawnHealingParticles();
        } else {
            world.playSound(null, pos, ModSounds.STATION_ERROR.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
        }
        // CONSUME follows both success and failure, so a failed attempt is still handled, with the
        // error sound as feedback.
        return InteractionResult.CONSUME;
    }

    /**
     * BLOCKSTATE 0 maps to light 0, and 1 to 4 map to light 2; for example, BLOCKSTATE 4 emits 2.
     * States lacking the property emit 0.
     */
    private static final ToIntFunction<BlockState> LIGHT_EMISSION = (blockState) -> {
        if (!blockState.hasProperty(BLOCKSTATE)) {
            return 0;
        }
        int blockstate = blockState.getValue(BLOCKSTATE);
        if (blockstate == 0) {
            return 0;
        }
        if (blockstate > 0) {
            return 2;
        }
        return 0;
    };

    @Override
    public void appendHoverText(ItemStack itemstack, Item.TooltipContext context, List<Component> list, TooltipFlag flag) {
        // Screen.hasShiftDown checks the client keyboard when the tooltip is built.
        if (Screen.hasShiftDown()) {
            // With Shift held, a header and a spacer come first, then five description keys in
            // order.
            list.add(Component.translatable("tooltip.create_cogs_invaders.hold_shift.shift_down"));
            list.add(Component.translatable("tooltip.create_cogs_invaders.space.shift_down"));
            list.add(Component.translatable("tooltip.create_cogs_invaders.healing_station.shift_down_0"));
            list.add(Component.translatable("tooltip.create_cogs_invaders.healing_station.shift_down_1"));
            list.add(Component.translatable("tooltip.create_cogs_invaders.healing_station.shift_down_2"));
            list.add(Component.translatable("tooltip.create_cogs_invaders.healing_station.shift_down_3"));
            list.add(Component.translatable("tooltip.create_cogs_invaders.healing_station.shift_down_4"));
        } else {
            // Without Shift, only the hold-Shift hint appears.
            list.add(Component.translatable("tooltip.create_cogs_invaders.hold_shift"));
        }
        // Base tooltip lines follow the mod's lines.
        super.appendHoverText(itemstack, context, list, flag);
    }
}
