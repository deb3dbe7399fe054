/*
 * Ore block whose BLOCKSTATE property, from 0 to 4, drives both its light and its outline. At 0 it
 * is a full cube with no light. At 1 to 4 it has a half-depth box and emits a light level equal to
 * that value. It never lets light pass through it.
 */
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

public class SulfurOreBlock extends Block {

    /**
     * Registered in createBlockStateDefinition, and both lightLevel and getShape read it for every
     * state, so it has to stay in the definition.
     */
    public static final IntegerProperty BLOCKSTATE = IntegerProperty.create("blockstate", 0, 4);

    public SulfurOreBlock() {
        // strength(3f) sets hardness and blast resistance both to 3.
        super(Properties.of()
                .sound(SoundType.STONE)
                .strength(3f)
                .lightLevel(s -> {
                    // Light equals BLOCKSTATE for 1 to 4, so BLOCKSTATE 3 gives level 3. The value
                    // 0 reaches the final branch and gives 0.
                    if(s.getValue(BLOCKSTATE) == 1) {
                        return 1;
                    }
                    if(s.getValue(BLOCKSTATE) == 2) {
                        return 2;
                    }
                    if(s.getValue(BLOCKSTATE) == 3) {
                        return 3;
                    }
                    if(s.getValue(BLOCKSTATE) == 4) {
                        return 4;
                    }
                    else {
                        return 0;
                    }
                })
                .requiresCorrectToolForDrops()
        );
    }

    @Override
    public int getLightBlock(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 15;
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Values 1 to 4 all return the same box, x 2 to 14 and z 8 to 16 in pixel units, which is
        // the south half of the cell.
        if(state.getValue(BLOCKSTATE) == 1) {
            return Block.box(2, 0, 8, 14, 16, 16);
        }
        if(state.getValue(BLOCKSTATE) == 2) {
            return Block.box(2, 0, 8, 14, 16, 16);
        }
        if(state.getValue(BLOCKSTATE) == 3) {
            return Block.box(2, 0, 8, 14, 16, 16);
        }
        if(state.getValue(BLOCKSTATE) == 4) {
            return Block.box(2, 0, 8, 14, 16, 16);
        } else {
            // BLOCKSTATE 0 gives a full 16-pixel cube.
            return Block.box(0, 0, 0, 16, 16, 16);
        }
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Calls super first so any properties the parent adds come before BLOCKSTATE.
        super.createBlockStateDefinition(builder);
        builder.add(BLOCKSTATE);
    }
}
