/*
 * Plain ore block with deepslate sound, hardness 4.5 and blast resistance 3, which only gives loot
 * when mined with a suitable tool.
 */
package net.nordenor.cci.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;

public class DeepslateSulfurOreBlock extends Block {

    public DeepslateSulfurOreBlock() {
        super(Properties.of()
                .sound(SoundType.DEEPSLATE)
                .strength(4.5f, 3f)
                .requiresCorrectToolForDrops()
        );
    }

    @Override
    public int getLightBlock(BlockState state, BlockGetter worldIn, BlockPos pos) {
        // 15 makes the block fully opaque to light.
        return 15;
    }
}
