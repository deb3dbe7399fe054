// Stand-in for net.neoforged.neoforge.capabilities.BlockCapability (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.capabilities;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** A block capability; holds the providers registered for it (by block entity type and by block). */
public final class BlockCapability<T, C> extends BaseCapability<T, C> {
    private static final Map<ResourceLocation, BlockCapability<?, ?>> REGISTRY = new ConcurrentHashMap<>();
    private final Map<BlockEntityType<?>, List<ICapabilityProvider<BlockEntity, C, T>>> byBlockEntityType = new IdentityHashMap<>();
    /**
     * Nothing in this stub adds to byBlock, so lookups always fall through to block entity
     * providers, while NeoForge's registerBlock fills providers per block.
     */
    private final Map<Block, List<IBlockCapabilityProvider<T, C>>> byBlock = new IdentityHashMap<>();

    private BlockCapability(ResourceLocation name, Class<T> typeClass, Class<C> contextClass) { super(name, typeClass, contextClass); }

    @SuppressWarnings("unchecked")
    public static <T, C> BlockCapability<T, C> create(ResourceLocation name, Class<T> typeClass, Class<C> contextClass) {
        return (BlockCapability<T, C>) REGISTRY.computeIfAbsent(name, n -> new BlockCapability<>(n, typeClass, contextClass));
    }

    public static <T> BlockCapability<T, Direction> createSided(ResourceLocation name, Class<T> typeClass) { return create(name, typeClass, Direction.class); }

    @SuppressWarnings("unchecked")
    synchronized <BE extends BlockEntity> void addProvider(BlockEntityType<BE> type, ICapabilityProvider<? super BE, C, T> provider) {
        byBlockEntityType.computeIfAbsent(type, t -> new ArrayList<>()).add((ICapabilityProvider<BlockEntity, C, T>) provider);
    }

    /** The capability at a position: block providers first, then those of the block entity's type; null when none answers. */
    public T getCapability(Level level, BlockPos pos, BlockState state, BlockEntity blockEntity, C context) {
        if (state == null) state = level.getBlockState(pos);
        List<IBlockCapabilityProvider<T, C>> blockProviders;
        synchronized (this) { blockProviders = new ArrayList<>(byBlock.getOrDefault(state.getBlock(), List.of())); }
        for (IBlockCapabilityProvider<T, C> p : blockProviders) {
            T t = p.getCapability(level, pos, state, blockEntity, context);
            if (t != null) return t;
        }
        if (blockEntity == null) blockEntity = level.getBlockEntity(pos);
        if (blockEntity == null) return null;
        List<ICapabilityProvider<BlockEntity, C, T>> providers;
        synchronized (this) { providers = new ArrayList<>(byBlockEntityType.getOrDefault(blockEntity.getType(), List.of())); }
        for (ICapabilityProvider<BlockEntity, C, T> p : providers) {
            T t = p.getCapability(blockEntity, context);
            if (t != null) return t;
        }
        return null;
    }
}
