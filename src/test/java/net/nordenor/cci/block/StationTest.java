/*
 * Exercises the two fluid stations end to end, in a fresh server level for each test. A station is
 * placed at a fixed position with a chosen facing, filled with ethereal fuel through the fluid
 * capability on its rear face, then right-clicked by a player with an empty hand. Each use is
 * judged by the one sound the level recorded, by the player's health or armour damage, by the fuel
 * left in the tank, and by the particles sent and shown. Other tests check that only the rear
 * accepts fluid and only fuel, the goggle tooltip, the nozzle position for each facing, and the
 * facing and shape of a placed station.
 */
package net.nordenor.cci.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.IFluidHandler.FluidAction;
import net.nordenor.cci.block.entity.AbstractFluidStationBlockEntity;
import net.nordenor.cci.registry.ModBlocks;
import net.nordenor.cci.registry.ModFluids;
import net.nordenor.cci.registry.ModItems;
import net.nordenor.cci.registry.ModSounds;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The healing and armour repair stations, used, filled and placed as a player would. */
class StationTest {
    /**
     * Every station in these tests sits here.
     */
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    /**
     * Replaced before each test, so sounds, particles and blocks never carry over between tests.
     */
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeAll
    static void start() {
        StandInLauncher.start(false);
    }

    @BeforeEach
    void setUp() {
        level = StandInLauncher.newLevel();
        player = new ServerPlayer(level);
        // Yaw 180 faces north, so the player stands two blocks south of POS, looking at the
        // station.
        player.moveTo(0.5, 64, 2.5, 180, 0);
        level.addFreshEntity(player);
    }

    /** Puts a station facing {@code facing} at POS and pours {@code mb} of fuel in through its rear. */
    private AbstractFluidStationBlockEntity station(Block block, Direction facing, int mb) {
        level.setBlockAndUpdate(POS, block.defaultBlockState().setValue(HorizontalDirectionalBlock.FACING, facing));
        // Asks for the fluid handler on the face opposite the facing; the rear-fill test shows it
        // is the only face that exposes one.
        IFluidHandler rear = level.getCapability(Capabilities.FluidHandler.BLOCK, POS, facing.getOpposite());
        // An mb of 0 skips the fill and leaves the tank empty.
        if (mb > 0) rear.fill(new FluidStack(ModFluids.SOURCE_ETHEREAL_FUEL.get(), mb), FluidAction.EXECUTE);
        return (AbstractFluidStationBlockEntity) level.getBlockEntity(POS);
    }

    /** Right-clicks the station with an empty hand; returns the sound it played. */
    private SoundEvent use() {
        // Clears the level's sound and particle records first, so the checks below see only what
        // this click produced.
        level.sounds.clear();
        level.sentParticles.clear();
        level.shownParticles.clear();
        // Clicks the centre of the station on its south face, with nothing in hand.
        player.gameMode.useItemOn(player, level, ItemStack.EMPTY, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(POS), Direction.SOUTH, POS, false));
        // Every use, whether it works or is refused, must play exactly one sound.
        assertEquals(1, level.sounds.size());
        return level.sounds.get(0).sound();
    }

    @Test
    void healingStationHealsFullyForAQuarterTank() {
        // Pours in 300 mB, and the heal costs 250 of it, leaving the 50 checked below.
        AbstractFluidStationBlockEntity be = station(ModBlocks.HEALING_STATION.get(), Direction.NORTH, 300);
        // With health at 4, one use must bring the player all the way to getMaxHealth.
        player.setHealth(4);
        assertEquals(ModSounds.STATION_USE.get(), use());
        assertEquals(player.getMaxHealth(), player.getHealth());
        assertEquals(50, be.getFluidAmount());
        // A successful heal sends ten particles, and the first of them is dust.
        assertEquals(10, level.sentParticles.size());
        assertInstanceOf(DustParticleOptions.class, level.sentParticles.get(0).type());

        // A full-health player, then a hurt one with only 50 mB left: refused, nothing changes.
        assertEquals(ModSounds.STATION_ERROR.get(), use());
        player.setHealth(4);
        assertEquals(ModSounds.STATION_ERROR.get(), use());
        // Health, fuel and sent particles are all unchanged: the 50 mB left is less than the 250 a
        // use costs.
        assertEquals(4, player.getHealth());
        assertEquals(50, be.getFluidAmount());
        assertTrue(level.sentParticles.isEmpty());
    }

    @Test
    void repairStationMendsTheMostDamagedWornPiece() {
        AbstractFluidStationBlockEntity be = station(ModBlocks.ARMOR_REPAIR_STATION.get(), Direction.NORTH, 1000);
        // The pieces are a plain item with 200 durability, not an armour class, yet the station is
        // still expected to mend the worn chest piece.
        Item armour = new Item(new Item.Properties().durability(200));
        // Damage per slot in the order head, chest, legs, feet: chest and feet tie at the highest
        // value, 40.
        int[] damage = {10, 40, 0, 40};
        EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
        for (int i = 0; i < 4; i++) {
            ItemStack piece = new ItemStack(armour);
            piece.setDamageValue(damage[i]);
            player.setItemSlot(slots[i], piece);
        }
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(armour)); // the held item is not armour
        // The held item carries 150 damage, more than any worn piece, so repairing it would show
        // the station reaching past the armour slots.
        player.getMainHandItem().setDamageValue(150);

        assertEquals(ModSounds.STATION_USE.get(), use());
        // Chest and feet tie at 40; the earlier slot (chest) is repaired, the rest are left.
        assertEquals(0, player.getItemBySlot(EquipmentSlot.CHEST).getDamageValue());
        assertEquals(40, player.getItemBySlot(EquipmentSlot.FEET).getDamageValue());
        assertEquals(10, player.getItemBySlot(EquipmentSlot.HEAD).getDamageValue());
        assertEquals(150, player.getMainHandItem().getDamageValue());
        // 1000 mB less the 250 that one repair uses.
        assertEquals(750, be.getFluidAmount());
        assertEquals(ParticleTypes.SOUL_FIRE_FLAME, level.sentParticles.get(0).type());
        // The shown particles carry their velocity in the dist fields, and a negative zDist points
        // north, the station's facing.
        assertTrue(level.shownParticles.stream().allMatch(s -> -s.zDist() > 0.1), "flying north, out of the nozzle");

        // With every worn piece mended, the use is refused and the tank keeps its 750 mB, even
        // though the held item is still damaged.
        for (EquipmentSlot slot : slots) player.getItemBySlot(slot).setDamageValue(0);
        assertEquals(ModSounds.STATION_ERROR.get(), use());
        assertEquals(750, be.getFluidAmount());
    }

    @Test
    void nozzleIsInFrontForEveryFacing() {
        // For each facing, the station is placed again at POS with 250 mB, exactly one use's
        // worth.
        for (Direction facing : Direction.Plane.HORIZONTAL) {
            station(ModBlocks.HEALING_STATION.get(), facing, 250);
            player.setHealth(4);
            assertEquals(ModSounds.STATION_USE.get(), use(), facing.toString());
            Level.ParticleRecord p = level.sentParticles.get(0);
            // The nozzle: 3/16 in front of the centre, 3.75/16 below it.
            Vec3 nozzle = Vec3.atCenterOf(POS).add(facing.getStepX() * 3.0 / 16, -3.75 / 16, facing.getStepZ() * 3.0 / 16);
            // The first sent particle must start at the nozzle; for NORTH, stepZ is -1, giving
            // (0.5, 64.5 - 0.234375, 0.5 - 0.1875) = (0.5, 64.265625, 0.3125).
            assertEquals(0, nozzle.distanceTo(new Vec3(p.x(), p.y(), p.z())), 1e-9, facing.toString());
            // The dot product of each shown particle's horizontal velocity with the facing step
            // must exceed 0.1, so the particles leave through the front rather than drifting.
            for (Level.ParticleRecord s : level.shownParticles) // velocities in x/y/zDist: out of the front
                assertTrue(s.xDist() * facing.getStepX() + s.zDist() * facing.getStepZ() > 0.1, facing + " " + s);
        }
    }

    @Test
    void tankFillsFromTheRearWithFuelOnlyAndShowsItThroughGoggles() {
        AbstractFluidStationBlockEntity be = station(ModBlocks.HEALING_STATION.get(), Direction.EAST, 0);
        for (Direction side : Direction.values()) {
            // Facing EAST puts the rear at WEST; every other face, up and down included, must
            // expose no fluid handler.
            if (side != Direction.WEST) assertNull(level.getCapability(Capabilities.FluidHandler.BLOCK, POS, side), side.toString());
        }
        IFluidHandler rear = level.getCapability(Capabilities.FluidHandler.BLOCK, POS, Direction.WEST);
        // Water is refused entirely: fill reports 0 accepted.
        assertEquals(0, rear.fill(new FluidStack(Fluids.WATER, 500), FluidAction.EXECUTE));
        // Of 1500 mB offered, only the 1000 capacity is taken, and one more mB is then refused.
        assertEquals(1000, rear.fill(new FluidStack(ModFluids.SOURCE_ETHEREAL_FUEL.get(), 1500), FluidAction.EXECUTE));
        assertEquals(0, rear.fill(new FluidStack(ModFluids.SOURCE_ETHEREAL_FUEL.get(), 1), FluidAction.EXECUTE));
        assertEquals(1000, be.getFluidAmount());

        List<Component> tooltip = new ArrayList<>();
        assertTrue(be.addToGoggleTooltip(tooltip, false));
        // The amount line may be anywhere, but the fluid name must be the second line, indented by
        // four spaces, and the per-use line must be the last.
        assertTrue(tooltip.stream().anyMatch(c -> c.getString().contains("1000mB / 1000mB")), tooltip.toString());
        assertEquals("    Ethereal Fuel", tooltip.get(1).getString());
        TranslatableContents perUse = (TranslatableContents) tooltip.get(tooltip.size() - 1).getContents();
        assertEquals("create_cogs_invaders.goggles.per_use", perUse.getKey());
        // The per-use argument is 250, the same amount the use tests see drained.
        assertEquals(250, perUse.getArgs()[0]);
    }

    @Test
    void placedStationFacesThePlacerWithItsShapeBehindTheFront() {
        // The stone below POS gives the item a surface to place against: the click hits the top
        // face of the block under POS.
        level.setBlockAndUpdate(POS.below(), net.minecraft.world.level.block.Blocks.STONE.defaultBlockState());
        for (Direction look : Direction.Plane.HORIZONTAL) {
            // Clearing POS each round lets the next placement land in the same spot.
            level.removeBlock(POS, false);
            // Turns the player to look in this direction; the placed station must face the
            // opposite way, back toward the player.
            player.setYRot(look.toYRot());
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ARMOR_REPAIR_STATION.get()));
            player.getMainHandItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND,
                    new BlockHitResult(Vec3.atCenterOf(POS.below()), Direction.UP, POS.below(), false)));
            var state = level.getBlockState(POS);
            assertEquals(look.getOpposite(), state.getValue(HorizontalDirectionalBlock.FACING));
            // The player holds a single station, so a successful placement leaves the hand empty.
            assertTrue(player.getMainHandItem().isEmpty());
            // A 12 x 16 x 8 slab in the half away from the front.
            AABB box = state.getShape(level, POS, CollisionContext.empty()).bounds();
            // The shape's centre relative to the block's centre; projected onto the facing, it
            // must be -0.25.
            Vec3 c = box.getCenter().subtract(0.5, 0.5, 0.5);
            // For look NORTH the station faces SOUTH (stepZ +1), so the centre's z offset must be
            // -0.25: an 8/16-deep shape from z 0 to 0.5, in the rear half.
            assertEquals(-0.25, c.x * look.getOpposite().getStepX() + c.z * look.getOpposite().getStepZ(), 1e-9, look.toString());
            // The volume must be 12*8*16/4096 = 0.375 of a block; a volume ignores orientation, so
            // this holds whichever of x and z the 12 runs along.
            assertEquals(12 * 8 * 16 / 4096.0, box.getXsize() * box.getYsize() * box.getZsize(), 1e-9);
        }
        // The last station placed has its block entity.
        assertNotNull(level.getBlockEntity(POS));
    }
}
