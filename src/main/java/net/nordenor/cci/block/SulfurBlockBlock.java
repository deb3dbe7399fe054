/*
 * Plain stone-sounding block, hardness 5 and blast resistance 6, that drops loot only with a
 * suitable tool.
 */
package net.nordenor.cci.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;

public class SulfurBlockBlock extends Block {

    public SulfurBlockBlock() {
        super(Properties.of()
                .sound(SoundType.STONE)
                .strength(5f, 6f)
                .requiresCorrectToolForDrops()
        );
    }

    @Override
    public int getLightBlock(BlockState state, BlockGetter worldIn, BlockPos pos) {
        // Returning 15 stops all light from passing through.
        return 15;
    }
}
