/*
 * On server-side right-click-item events, swaps a held dial for the next of three dial items by
 * putting a new stack of that item in the same hand. A player's cooldown on the held item blocks
 * the swap. After each swap the new item gets a short cooldown, so rapid clicks advance at most
 * one step per window.
 */
package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.init.CreateCogsInvadersModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class DialStatesProcedure {
	/**
	 * This cooldown length, in ticks, is placed on the item just swapped in, which is the item the
	 * early-return cooldown check tests on the next click.
	 */
	private static final int DIAL_COOLDOWN_TICKS = 6;

	@SubscribeEvent
	public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
		// Client-side events are skipped, so the swap and the sound happen once, on the server.
		if (event.getLevel().m_5776_())
			return;
		execute(event.getLevel(), event.getPos().m_123341_(), event.getPos().m_123342_(), event.getPos().m_123343_(), event.getEntity(), event.getHand());
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, InteractionHand hand) {
		if (entity instanceof LivingEntity living) {
			ItemStack current = living.m_21120_(hand);
			if (current.m_41619_())
				return;

			if (living instanceof Player player && player.m_36335_().m_41519_(current.m_41720_()))
				return; // médiški blokada nuo spam

			Item dial = CreateCogsInvadersModItems.DIAL.get();
			Item dialH = CreateCogsInvadersModItems.DIAL_HEALING.get();
			Item dialR = CreateCogsInvadersModItems.DIAL_REPAIR.get();

			Item held = current.m_41720_();
			boolean sneaking = living.m_6144_();
			Item nextItem = null;

			// The forward order is dial, then healing, then repair, then back to dial; when
			// living.m_6144_() is true the order runs backward. Any other held item leaves
			// nextItem null, so nothing happens.
			if (held == dial) {
				nextItem = sneaking ? dialR : dialH;
			} else if (held == dialH) {
				nextItem = sneaking ? dial : dialR;
			} else if (held == dialR) {
				nextItem = sneaking ? dialH : dial;
			}

			if (nextItem != null) {
				playDialSound(world, x, y, z);

				// A fresh stack of the next item replaces the old one, so the old stack's count
				// and tag are not carried over.
				ItemStack next = new ItemStack(nextItem);
				living.m_21008_(hand, next);

				if (living instanceof Player player) {
					player.m_150109_().m_6596_();
					player.m_36335_().m_41524_(nextItem, DIAL_COOLDOWN_TICKS);
				}
			}
			return;
		}
	}

	private static void playDialSound(LevelAccessor world, double x, double y, double z) {
		if (world instanceof Level level && !level.m_5776_()) {
			// The sound event is looked up by registry id on every call, and the level check skips
			// client-side worlds.
			SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.dispenser.dispense"));
			level.m_5594_(null, BlockPos.m_274561_(x, y, z), sound, SoundSource.PLAYERS, 1, 1.1f);
		}
	}
}
