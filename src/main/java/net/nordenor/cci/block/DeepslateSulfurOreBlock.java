package net.nordenor.cci.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Plain ore block with no state properties.
 */
public class DeepslateSulfurOreBlock extends Block {

    public DeepslateSulfurOreBlock() {
        super(Properties.m_284310_()
                .m_60918_(SoundType.f_154677_)
                .m_60913_(4.5f, 3f)
                .m_60999_()
        );
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        // Constant 15 for every state and position. The station blocks return 0 here.
        return 15;
    }
}
