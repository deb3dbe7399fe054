package net.nordenor.cci.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Ore block whose BLOCKSTATE value, 0 to 4, sets both its light level and its outline.
 */
public class SulfurOreBlock extends Block {

    public static final IntegerProperty BLOCKSTATE = IntegerProperty.m_61631_("blockstate", 0, 4);

    public SulfurOreBlock() {
        super(Properties.m_284310_()
                .m_60918_(SoundType.f_56742_)
                .m_60978_(3f)
                .m_60953_(s -> {
                    if((Integer) s.m_61143_(BLOCKSTATE) == 1) {
                        return 1;
                    }
                    if((Integer) s.m_61143_(BLOCKSTATE) == 2) {
                        return 2;
                    }
                    if((Integer) s.m_61143_(BLOCKSTATE) == 3) {
                        return 3;
                    }
                    if((Integer) s.m_61143_(BLOCKSTATE) == 4) {
                        return 4;
                    }
                    else {
                        return 0;
                    }
                })
                .m_60999_()
        );
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 15;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Every nonzero BLOCKSTATE gives the same 12 x 16 x 8 pixel slab at z 8 to 16. Only 0
        // gives the full cube.
        if((Integer) state.m_61143_(BLOCKSTATE) == 1) {
            return Block.m_49796_(2, 0, 8, 14, 16, 16);
        }
        if((Integer) state.m_61143_(BLOCKSTATE) == 2) {
            return Block.m_49796_(2, 0, 8, 14, 16, 16);
        }
        if((Integer) state.m_61143_(BLOCKSTATE) == 3) {
            return Block.m_49796_(2, 0, 8, 14, 16, 16);
        }
        if((Integer) state.m_61143_(BLOCKSTATE) == 4) {
            return Block.m_49796_(2, 0, 8, 14, 16, 16);
        } else {
            return Block.m_49796_(0, 0, 0, 16, 16, 16);
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // BLOCKSTATE must be registered here because both the light function and the outline read
        // it from every state.
        super.m_7926_(builder);
        builder.m_61104_(BLOCKSTATE);
    }
}
