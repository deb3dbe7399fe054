// Stand-in for net.minecraft.world.entity.player.Player (no registry here serves it); only what this project calls.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/** A player: inventory-backed equipment, abilities, experience, item cooldowns, shield use, tick events. */
public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public int experienceLevel;
    public int totalExperience;
    public float experienceProgress;
    private final String name;
    /** Messages shown to this player: text and whether on the action bar. */
    public final List<ShownMessage> shownMessages = new ArrayList<>();

    public record ShownMessage(Component message, boolean actionBar) {}

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    protected Player(Level level) { this(level, "Player"); }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1).add(Attributes.ATTACK_SPEED)
                .add(Attributes.BLOCK_INTERACTION_RANGE).add(Attributes.ENTITY_INTERACTION_RANGE);
    }

    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    public boolean isCreative() { return abilities.instabuild; }
    @Override public SoundSource getSoundSource() { return SoundSource.PLAYERS; }
    /**
     * Flight is ignored, unlike vanilla, which returns the abilities' flying speed (doubled when
     * sprinting) while the player flies.
     */
    @Override protected float getFlyingSpeed() { return isSprinting() ? 0.025999999F : 0.02F; }
    @Override public boolean isInvulnerableTo(DamageSource source) { return super.isInvulnerableTo(source) || abilities.invulnerable && !source.is(net.minecraft.world.damagesource.DamageTypes.FELL_OUT_OF_WORLD); }

    @Override
    public void tick() {
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
        super.tick();
        if (!isDeadOrDying()) inventory.tick();
        if (getPose() == net.minecraft.world.entity.Pose.STANDING || getPose() == net.minecraft.world.entity.Pose.CROUCHING)
            setPose(isShiftKeyDown() ? net.minecraft.world.entity.Pose.CROUCHING : net.minecraft.world.entity.Pose.STANDING);
        cooldowns.tick();
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }

    // ---- equipment backed by the inventory ----
    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            case BODY -> ItemStack.EMPTY;
            default -> inventory.armor.get(slot.getIndex());
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            case BODY -> {}
            default -> inventory.armor.set(slot.getIndex(), stack);
        }
    }

    // ---- shield ----
    @Override
    protected void hurtCurrentlyUsedShield(float damage) {
        if (!useItem.canPerformAction(ItemAbilities.SHIELD_BLOCK) || damage < 3.0F) return;
        InteractionHand hand = getUsedItemHand();
        useItem.hurtAndBreak(1 + (int) Math.floor(damage), this, getSlotForHand(hand));
        // No shield-break sound is played, unlike vanilla.
        if (useItem.isEmpty()) { setItemInHand(hand, ItemStack.EMPTY); stopUsingItem(); }
    }

    // ---- experience ----
    public void giveExperienceLevels(int levels) {
        experienceLevel = Math.max(0, experienceLevel + levels);
        // Progress and total are also reset when the level lands exactly on 0 from above, unlike
        // vanilla, which resets them only when the sum goes below 0.
        if (experienceLevel == 0) { experienceProgress = 0.0F; totalExperience = 0; }
    }

    // ---- misc ----
    public void displayClientMessage(Component message, boolean actionBar) { shownMessages.add(new ShownMessage(message, actionBar)); }
    public void awardStat(Stat<?> stat) {}
    public double blockInteractionRange() { return getAttributeValue(Attributes.BLOCK_INTERACTION_RANGE); }
    public boolean isSecondaryUseActive() { return isShiftKeyDown(); }

    /** Walks the view ray in small steps and stops at the first non-air block. */
    public HitResult pick(double distance, float partialTicks, boolean hitFluids) {
        Vec3 eye = getEyePosition(partialTicks), view = getViewVector(partialTicks);
        for (double d = 0.0; d <= distance; d += 0.05) {
            Vec3 p = eye.add(view.scale(d));
            BlockPos pos = BlockPos.containing(p.x, p.y, p.z);
            // hitFluids is ignored, and any non-air block, fluid included, is hit as a full cube,
            // unlike vanilla, which clips against block shapes and hits fluids only when asked.
            if (!level().getBlockState(pos).isAir()) return enter(eye, view, pos);
        }
        Vec3 end = eye.add(view.scale(distance));
        return BlockHitResult.miss(end, Direction.UP, BlockPos.containing(end.x, end.y, end.z));
    }

    /** Where the ray enters the block's cube, and through which face (the axis whose side it crosses last). */
    private static BlockHitResult enter(Vec3 eye, Vec3 view, BlockPos pos) {
        double[] o = {eye.x, eye.y, eye.z}, v = {view.x, view.y, view.z}, lo = {pos.getX(), pos.getY(), pos.getZ()};
        int axis = 0; double t = -Double.MAX_VALUE;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(v[i]) < 1.0E-9) continue;
            double ti = ((v[i] > 0 ? lo[i] : lo[i] + 1) - o[i]) / v[i];
            if (ti > t) { t = ti; axis = i; }
        }
        Direction.Axis a = Direction.Axis.values()[axis];
        Direction face = Direction.fromAxisAndDirection(a, v[axis] > 0 ? Direction.AxisDirection.NEGATIVE : Direction.AxisDirection.POSITIVE);
        return new BlockHitResult(eye.add(view.scale(Math.max(0.0, t))), face, pos, false);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Inventory contents and abilities are not saved, unlike vanilla, which writes them too.
        tag.putInt("XpLevel", experienceLevel);
        tag.putFloat("XpP", experienceProgress);
        tag.putInt("XpTotal", totalExperience);
        tag.putInt("SelectedItemSlot", inventory.selected);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        experienceLevel = tag.getInt("XpLevel");
        experienceProgress = tag.getFloat("XpP");
        totalExperience = tag.getInt("XpTotal");
        inventory.selected = tag.getInt("SelectedItemSlot");
    }
}
