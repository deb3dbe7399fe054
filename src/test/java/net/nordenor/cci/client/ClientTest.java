/*
 * Starts the mod with its client once, then gives each test a fresh client level with a local
 * player in it. The tests inspect what the client records rather than pixels: named draws and
 * render types in buffer sources, GUI draw records, sounds played and stopped, and particles in
 * the particle engine. Small helpers render an entity, item or block entity into a new buffer
 * source and pull out draw names, poses, textures or vertex heights. The tests compare these with
 * fixed expectations such as part-relative item poses, track frames, HUD text, gear angles and
 * fluid heights. The attack key is client state shared between tests, so the test that presses it
 * releases it in a finally block.
 */
package net.nordenor.cci.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.Vec3;
import net.createmod.catnip.animation.AnimationTickHolder;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.nordenor.cci.block.entity.AbstractFluidStationBlockEntity;
import net.nordenor.cci.client.particle.ElectroshockSparkParticle;
import net.nordenor.cci.client.sound.DronePropellerSound;
import net.nordenor.cci.entity.mob.AssistantDroneEntity;
import net.nordenor.cci.item.TeslaCannonItem;
import net.nordenor.cci.item.TeslaShieldItem;
import net.nordenor.cci.registry.*;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Starts the mod with its client and checks what the client draws, shows, plays and spawns. */
class ClientTest {
    /**
     * The one client instance; each test puts a new level and player into it.
     */
    static final Minecraft mc = Minecraft.getInstance();

    @BeforeAll
    static void start() { StandInLauncher.start(true); }

    @BeforeEach
    void client() {
        // A fresh level and player for each test, so entities and effects from earlier tests do
        // not reach the GUI or sound checks.
        mc.level = new ClientLevel();
        mc.player = new LocalPlayer(mc.level);
        mc.level.addFreshEntity(mc.player);
    }

    static MultiBufferSource.BufferSource render(Entity e) {
        var buf = new MultiBufferSource.BufferSource();
        PoseStack ps = new PoseStack();
        // Renders at the origin with zero yaw, partial tick 0.5 and full brightness, into a fresh
        // buffer source.
        mc.getEntityRenderDispatcher().render(e, 0, 0, 0, 0, 0.5F, ps, buf, LightTexture.FULL_BRIGHT);
        // clear() must return true, meaning the renderer popped every pose it pushed.
        assertTrue(ps.clear(), "pose stack left unbalanced by " + e);
        return buf;
    }

    static List<BufferBuilder.Drawn> drawn(MultiBufferSource.BufferSource buf) {
        // Collects the finished draws of every render type in the buffer source into one list.
        return buf.buffers.values().stream().flatMap(b -> b.drawn.stream()).toList();
    }

    /** Starts (or stops) every animation state the entity exposes; false when it has none. */
    static boolean animate(Entity e, boolean on) throws IllegalAccessException {
        boolean any = false;
        // getFields returns only public fields, inherited ones included, so animation states kept
        // in non-public fields are not seen.
        for (var f : e.getClass().getFields())
            if (f.getType() == AnimationState.class) {
                AnimationState state = (AnimationState) f.get(e);
                // start(0) starts the state at tick 0, and stop() halts it.
                if (on) state.start(0); else state.stop();
                any = true;
            }
        return any;
    }

    @Test
    void everyTypeHasARendererDrawingItsModelAndLayers() {
        List<EntityType<?>> ours = BuiltInRegistries.ENTITY_TYPE.stream()
                .filter(t -> BuiltInRegistries.ENTITY_TYPE.getKey(t).getNamespace().equals("create_cogs_invaders")).toList();
        assertEquals(22, ours.size());
        for (EntityType<?> type : ours) {
            assertTrue(EntityRenderers.PROVIDERS.containsKey(type), type.toString());
            // Created in the client level but not added to it, so the entity is drawn straight
            // from its new state.
            Entity e = type.create(mc.level);
            var buf = render(e);
            assertFalse(drawn(buf).isEmpty(), type.toString());
            // Every Mob must also draw something into a render type named eyes.
            if (e instanceof Mob) assertTrue(buf.buffers.entrySet().stream().anyMatch(b -> b.getKey().name.equals("eyes") && !b.getValue().drawn.isEmpty()), type + " glow layer");
        }
        Entity assembler = ModEntities.COG_ASSEMBLER.get().create(mc.level);
        assembler.setInvisible(true); // its body is hidden, its glow layer still shows
        // The set of render types that drew anything must be exactly {eyes}.
        assertEquals(Set.of("eyes"), render(assembler).buffers.entrySet().stream().filter(b -> !b.getValue().drawn.isEmpty()).map(b -> b.getKey().name).collect(Collectors.toSet()));
    }

    static int trackFrame(Entity e) {
        // Takes the first render type whose texture id contains "track"; orElseThrow fails the
        // test when there is none.
        String t = render(e).buffers.keySet().stream().map(r -> String.valueOf(r.texture)).filter(r -> r.contains("track")).findFirst().orElseThrow();
        // Reads the digit just before the 4-character extension: a texture string ending in
        // "2.png" gives charAt(length - 5) = '2', so frame 2.
        return t.charAt(t.length() - 5) - '0';
    }

    @Test
    void trackLayersStepTheirFramesWhileMoving() {
        for (EntityType<?> type : List.of(ModEntities.CARRIER_MINER.get(), ModEntities.MINER_DRILLER.get(), ModEntities.NETHER_DRILLER.get(), ModEntities.HEAVY_UNIT.get())) {
            LivingEntity e = (LivingEntity) type.create(mc.level);
            // Moving sideways with walk speed 1 is what makes the track layer advance its frames.
            e.setDeltaMovement(0.2, 0, 0);
            e.walkAnimation.setSpeed(1);
            List<Integer> frames = new ArrayList<>();
            // Records the frame drawn at each tick count from 0 to 7.
            for (e.tickCount = 0; e.tickCount < 8; e.tickCount++) frames.add(trackFrame(e));
            // Over these 8 ticks, all four frames 0 to 3 must appear.
            assertEquals(Set.of(0, 1, 2, 3), Set.copyOf(frames), type.toString());
            // Adding 4 before % 4 keeps each step non-negative across the wrap, so 3 to 0 gives (0
            // - 3 + 4) % 4 = 1; every step must be 0 or 1 forward.
            for (int i = 1; i < frames.size(); i++) assertTrue((frames.get(i) - frames.get(i - 1) + 4) % 4 <= 1, type + " steps " + frames);
            e.setDeltaMovement(Vec3.ZERO);
            e.walkAnimation.setSpeed(0);
            // At rest at tick 7, the track must show frame 0, so the frame depends on movement as
            // well as on the tick count.
            e.tickCount = 7;
            assertEquals(0, trackFrame(e), type + " still");
        }
    }

    /** The item's pose relative to its part's pose, which stays the same however the part moves. */
    static Matrix4f itemAtPart(Entity e, String item, String part) {
        List<BufferBuilder.Drawn> d = drawn(render(e));
        Matrix4f partPose = d.stream().filter(x -> x.name().equals(part)).findFirst().orElseThrow().pose();
        Matrix4f itemPose = d.stream().filter(x -> x.name().startsWith("item " + item)).findFirst().orElseThrow().pose();
        // Inverse of the part's pose times the item's pose: the item's transform in the part's own
        // space.
        return new Matrix4f(partPose).invert().mul(itemPose);
    }

    @Test
    void heldAndStolenItemLayersDrawTheItemAtTheirPart() throws Exception {
        // Each value lists pairs of an item id and a part name; the drone's pair names its stolen
        // item and its claw.
        Map<EntityType<?>, List<String>> cases = Map.of(
                ModEntities.COG_MINER.get(), List.of("minecraft:iron_pickaxe", "forearm_r", "minecraft:shield", "forearm_l"),
                ModEntities.COG_WARRIOR.get(), List.of("minecraft:iron_pickaxe", "forearm_r", "minecraft:shield", "forearm_l"),
                ModEntities.COG_SOLDIER.get(), List.of("minecraft:shield", "forearm_l"),
                ModEntities.COG_MECHANIST.get(), List.of("minecraft:iron_pickaxe", "hand"),
                ModEntities.ASSISTANT_DRONE.get(), List.of("minecraft:diamond", "claw"));
        for (var c : cases.entrySet()) {
            Mob m = (Mob) c.getKey().create(mc.level);
            // A fixed tick count, so every render of this mob uses the same age.
            m.tickCount = 10;
            if (m instanceof AssistantDroneEntity d) {
                // Before setStolenItem, the drone draws no item at all.
                assertTrue(drawn(render(d)).stream().noneMatch(x -> x.name().startsWith("item")), "no stolen item, nothing drawn");
                d.setStolenItem(new ItemStack(Items.DIAMOND));
            } else {
                // The other mobs carry a pickaxe in the main hand and a shield in the off hand;
                // each case checks only the pairs it lists.
                m.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_PICKAXE));
                m.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.SHIELD));
            }
            List<String> v = c.getValue();
            for (int i = 0; i < v.size(); i += 2) {
                // Both the item's part-relative pose and the part's position are taken before any
                // animation starts.
                Matrix4f atRest = itemAtPart(m, v.get(i), v.get(i + 1));
                Vector3f restPos = partPos(m, v.get(i + 1));
                animate(m, true);
                // Starting the animations must move the part, otherwise the following check would
                // prove nothing.
                assertNotEquals(restPos, partPos(m, v.get(i + 1)), m + " part moves");
                // After the part moves, the item's part-relative pose must still match within
                // 1e-4.
                assertTrue(atRest.equals(itemAtPart(m, v.get(i), v.get(i + 1)), 1e-4F), m + " " + v.get(i) + " follows " + v.get(i + 1));
                // Stops the states so the next pair is measured at rest again.
                animate(m, false);
            }
        }
    }

    static Vector3f partPos(Entity e, String part) {
        // The translation of the first draw with the part's name.
        return drawn(render(e)).stream().filter(x -> x.name().equals(part)).findFirst().orElseThrow().pose().getTranslation(new Vector3f());
    }

    static List<String> gui() {
        // A 320 by 240 screen; each draw record is reduced to its kind, text, position and size.
        GuiGraphics g = new GuiGraphics(320, 240);
        mc.gui.render(g, DeltaTracker.ONE);
        return g.draws.stream().map(d -> d.kind() + " " + d.text() + " " + d.x() + "," + d.y() + " " + d.width() + "x" + d.height()).toList();
    }

    @Test
    void teslaHudShowsTheHeldGearsEnergy() {
        // With nothing held, the HUD adds no draws.
        assertEquals(List.of(), gui());
        ItemStack shield = new ItemStack(ModItems.TESLA_SHIELD.get());
        TeslaShieldItem.setEnergy(shield, 90);
        mc.player.setItemInHand(InteractionHand.OFF_HAND, shield);
        // Shield in the off hand with 90 energy: icon at 256,219, then the text "90 / 120" 18 to
        // the right and 4 down, 48 wide.
        assertEquals(List.of("item create_cogs_invaders:tesla_shield 256,219 16x16", "text 90 / 120 274,223 48x9"), gui());
        ItemStack cannon = new ItemStack(ModItems.TESLA_CANNON.get());
        TeslaCannonItem.setEnergy(cannon, 7);
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, cannon);
        // The cannon in the main hand takes the shield's place at the same position; its
        // 6-character text "7 / 20" is 36 wide, against 48 for the 8 characters before.
        assertEquals(List.of("item create_cogs_invaders:tesla_cannon 256,219 16x16", "text 7 / 20 274,223 36x9"), gui());
    }

    @Test
    void electroshockOverlayShowsOnlyWhileShocked() {
        assertEquals(List.of(), gui());
        mc.player.addEffect(new MobEffectInstance(ModEffects.ELECTROSHOCK, 100));
        // While the effect lasts, the overlay covers the whole 320x240 screen from 0,0.
        assertEquals(List.of("blit create_cogs_invaders:textures/screens/electroshock_overlay.png 0,0 320x240"), gui());
        mc.player.removeEffect(ModEffects.ELECTROSHOCK);
        // Removing the effect removes the overlay on the next render.
        assertEquals(List.of(), gui());
    }

    static List<String> parts(ItemStack stack, ItemDisplayContext context) {
        var buf = new MultiBufferSource.BufferSource();
        // Renders the item at full light, with no overlay and seed 0, into a fresh buffer source.
        mc.getItemRenderer().renderStatic(stack, context, LightTexture.FULL_BRIGHT, OverlayTexture.NO_OVERLAY, new PoseStack(), buf, mc.level, 0);
        // Strips the mod's item path prefix from draw names, leaving for example hand_drill/body.
        return drawn(buf).stream().map(d -> d.name().replace("create_cogs_invaders:item/", "")).toList();
    }

    @Test
    void itemRenderersDrawTheirPartsAndTheShieldBlocks() {
        // Each item must draw its named parts in exactly this order.
        assertEquals(List.of("hand_drill/body", "hand_drill/gear", "hand_drill/bit"), parts(new ItemStack(ModItems.HAND_DRILL.get()), ItemDisplayContext.GUI));
        assertEquals(List.of("netherite_hand_drill/body", "netherite_hand_drill/gear", "netherite_hand_drill/bit"), parts(new ItemStack(ModItems.NETHERITE_HAND_DRILL.get()), ItemDisplayContext.GUI));
        assertEquals(List.of("tesla_cannon/body", "tesla_cannon/coil"), parts(new ItemStack(ModItems.TESLA_CANNON.get()), ItemDisplayContext.GUI));
        assertEquals(List.of("healing_pulse/item", "healing_pulse/tube", "healing_pulse/core"), parts(new ItemStack(ModItems.HEALING_PULSE.get()), ItemDisplayContext.GUI));
        assertEquals(List.of("repair_pulse/box", "repair_pulse/tubes", "repair_pulse/cores"), parts(new ItemStack(ModItems.REPAIR_PULSE.get()), ItemDisplayContext.GUI));

        ItemStack shield = new ItemStack(ModItems.TESLA_SHIELD.get());
        // Asks the item renderer which model it picks for this stack as held by the player.
        Supplier<String> model = () -> mc.getItemRenderer().getModel(shield, mc.level, mc.player, 0).toString();
        mc.player.setItemInHand(InteractionHand.OFF_HAND, shield);
        // When the shield is not in use, only the shield part is drawn, with no disk.
        assertEquals(List.of("tesla_shield_blocking/shield"), parts(shield, ItemDisplayContext.THIRD_PERSON_LEFT_HAND));
        assertEquals("create_cogs_invaders:item/tesla_shield", model.get());
        mc.player.startUsingItem(InteractionHand.OFF_HAND);
        // Using the shield with no energy keeps the plain model.
        assertEquals("create_cogs_invaders:item/tesla_shield", model.get(), "no energy, no blocking model");
        TeslaShieldItem.setEnergy(shield, 50);
        // With energy and in use, the blocking model is chosen and the disk is drawn as well.
        assertEquals("create_cogs_invaders:item/tesla_shield_blocking", model.get());
        assertEquals(List.of("tesla_shield_blocking/shield", "tesla_shield_blocking/disk"), parts(shield, ItemDisplayContext.THIRD_PERSON_LEFT_HAND));
        // A copy is not the stack the player is using, so it draws no disk.
        assertEquals(List.of("tesla_shield_blocking/shield"), parts(shield.copy(), ItemDisplayContext.THIRD_PERSON_LEFT_HAND));
    }

    /** Cosine and sine of the drill gear's turn about its body. */
    static float[] gearTurn(ItemStack drill, ItemDisplayContext context) {
        var buf = new MultiBufferSource.BufferSource();
        mc.getItemRenderer().renderStatic(drill, context, LightTexture.FULL_BRIGHT, OverlayTexture.NO_OVERLAY, new PoseStack(), buf, mc.level, 0);
        List<BufferBuilder.Drawn> d = drawn(buf);
        // The gear's pose in the body's space: the first draw is the body and the second the gear,
        // the order the item renderer test expects.
        Matrix4f m = new Matrix4f(d.get(0).pose()).invert().mul(d.get(1).pose());
        // For a rotation about z by angle a, m00 is cos a and m01 is sin a.
        return new float[]{m.m00(), m.m01()};
    }

    static void assertTurn(float speed, ItemStack drill, ItemDisplayContext context) {
        // The expected angle is minus the speed times the render time, so a speed of 0.03 at
        // render time t gives -0.03t radians.
        double angle = -speed * AnimationTickHolder.getRenderTime();
        assertArrayEquals(new float[]{(float) Math.cos(angle), (float) Math.sin(angle)}, gearTurn(drill, context), 1e-4F, speed + " in " + context);
    }

    @Test
    void drillSpinsFastOnlyInTheMainHandWhileAttackingAndFastestForExcavation() {
        // Advances the animation clock seven ticks, so the angle is non-zero and different speeds
        // give different turns.
        for (int i = 0; i < 7; i++) AnimationTickHolder.tick();
        ItemStack drill = new ItemStack(ModItems.HAND_DRILL.get());
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, drill);
        // Not attacking: the slow speed of 0.03.
        assertTurn(0.03F, drill, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND);
        mc.options.keyAttack.setDown(true);
        try {
            // Attack held: the main hand and GUI spin at 0.4, while the left-hand context and the
            // netherite drill stay at 0.03.
            assertTurn(0.4F, drill, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND);
            assertTurn(0.4F, drill, ItemDisplayContext.GUI);
            assertTurn(0.03F, drill, ItemDisplayContext.THIRD_PERSON_LEFT_HAND);
            assertTurn(0.03F, new ItemStack(ModItems.NETHERITE_HAND_DRILL.get()), ItemDisplayContext.GUI);
            // Sneaking leaves the attacking speed at 0.4.
            mc.player.setShiftKeyDown(true);
            assertTurn(0.4F, drill, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND);
            // Excavation at level 1 raises the speed to 0.6.
            drill.enchant(mc.level.registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolderOrThrow(ModEnchantments.EXCAVATION), 1);
            assertTurn(0.6F, drill, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND);
        } finally {
            // Releases the shared attack key even when an assertion fails, so later tests start
            // with it up.
            mc.options.keyAttack.setDown(false);
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends BlockEntity> float fluidTop(T be) {
        var buf = new MultiBufferSource.BufferSource();
        // Creates the renderer for the block entity's type and renders it at partial tick 0 into a
        // fresh buffer source.
        BlockEntityRenderers.create((BlockEntityType<T>) be.getType()).render(be, 0, new PoseStack(), buf, LightTexture.FULL_BRIGHT, OverlayTexture.NO_OVERLAY);
        // The highest vertex y among everything drawn, or 0 when nothing was drawn, as with an
        // empty tank.
        return (float) buf.buffers.values().stream().flatMap(b -> b.vertices.stream()).mapToDouble(v -> v.y).max().orElse(0);
    }

    @Test
    void stationRenderersDrawTheFluidAtTheTanksLevel() {
        for (Block block : List.of(ModBlocks.HEALING_STATION.get(), ModBlocks.ARMOR_REPAIR_STATION.get())) {
            ServerLevel level = new ServerLevel();
            BlockPos pos = new BlockPos(0, 64, 0);
            level.setBlock(pos, block.defaultBlockState().setValue(HorizontalDirectionalBlock.FACING, Direction.EAST), 3);
            var be = (AbstractFluidStationBlockEntity) level.getBlockEntity(pos);
            assertEquals(0F, fluidTop(be), "empty tank draws nothing");
            float cap = be.getCapacity();
            // Half the capacity must fill 0.5; a twentieth must fill 0.08 + 0.07/3, about 0.1033.
            for (float[] amountAndFill : new float[][]{{cap / 2, 0.5F}, {cap / 20, 0.08F + 0.07F / 3}}) {
                // Empties the tank completely before each fill, so the amounts do not add up.
                be.getFluidHandler(null).drain(Integer.MAX_VALUE, IFluidHandler.FluidAction.EXECUTE);
                be.getFluidHandler(null).fill(new FluidStack(ModFluids.SOURCE_ETHEREAL_FUEL.get(), (int) amountAndFill[0]), IFluidHandler.FluidAction.EXECUTE);
                be.syncRenderFluidImmediately();
                // Top = 5/32 + 22/32 * fill - 0.001; at half, 0.15625 + 0.34375 - 0.001 = 0.499.
                assertEquals(5F / 32 + 22F / 32 * amountAndFill[1] - 0.001F, fluidTop(be), 1e-4F, block + " at " + amountAndFill[0]);
            }
        }
    }

    @Test
    void fuelClientLookHasItsTexturesAndFogColour() {
        IClientFluidTypeExtensions fuel = IClientFluidTypeExtensions.of(ModFluids.SOURCE_ETHEREAL_FUEL.get());
        // Both the still and the flowing texture must exist as PNGs at the assets path built from
        // the id.
        for (ResourceLocation t : List.of(fuel.getStillTexture(), fuel.getFlowingTexture()))
            assertNotNull(getClass().getResource("/assets/" + t.getNamespace() + "/textures/" + t.getPath() + ".png"), t.toString());
        // The fog colour is RGB 120, 207, 209, each divided by 255.
        assertEquals(new Vector3f(120F / 255F, 207F / 255F, 209F / 255F), fuel.modifyFogColor(null, 0, mc.level, 12, 0, new Vector3f()));
    }

    @Test
    void dronePropellerSoundStartsAndStopsWithItsDrone() {
        var sounds = mc.getSoundManager();
        Entity drone = ModEntities.EXPLORER_DRONE.get().create(mc.level);
        drone.setPos(3, 70, 4);
        mc.level.addFreshEntity(drone);
        // Counted before ticking, so only sounds started for this drone are measured.
        int played = sounds.played.size();
        // Two ticks yet only one sound: the loop starts once and is not started again while the
        // drone lives.
        mc.tick();
        mc.tick();
        assertEquals(played + 1, sounds.played.size(), "one loop per drone");
        var sound = (DronePropellerSound) sounds.played.get(played);
        assertTrue(sounds.active.contains(sound));
        // The sound's position follows the drone's.
        assertEquals(drone.getX(), sound.getX());
        drone.discard();
        // One tick after discard, the loop is stopped and no longer active.
        mc.tick();
        assertTrue(sounds.stopped.contains(sound));
        assertFalse(sounds.active.contains(sound));
        // A further tick starts no new loop.
        mc.tick();
        assertEquals(played + 1, sounds.played.size());
    }

    @Test
    void sparkParticleIsRegisteredWithItsProvider() {
        assertNotNull(getClass().getResource("/assets/create_cogs_invaders/particles/electroshock_spark.json"));
        // The engine maps the spark type to the mod's provider.
        assertInstanceOf(ElectroshockSparkParticle.Provider.class, mc.particleEngine.providers.get(ModParticles.ELECTROSHOCK_SPARK.get()));
        mc.level.addParticle(ModParticles.ELECTROSHOCK_SPARK.get(), 1, 2, 3, 0.1, 0, 0);
        // The last particle in the list is the one just added.
        var spark = mc.particleEngine.particles.get(mc.particleEngine.particles.size() - 1);
        assertInstanceOf(ElectroshockSparkParticle.class, spark);
        for (int i = 0; i < 10; i++) mc.particleEngine.tick();
        // After 10 engine ticks, the spark must be gone.
        assertFalse(mc.particleEngine.particles.contains(spark), "a spark lives under 10 ticks");
    }
}
