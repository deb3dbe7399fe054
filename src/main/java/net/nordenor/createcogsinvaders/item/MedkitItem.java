/*
 * An item whose use passes the player and their x, y and z values to MedkitHealingProcedure, while
 * returning the base class's result unchanged. Enchanting at the table and by book is limited to
 * the HEALING_BOOST enchantment from CreateCogsInvadersModEnchantments. Its tooltip shows either
 * one hold_shift line or six shift_down lines, depending on Screen.m_96638_().
 */
package net.nordenor.createcogsinvaders.item;

import java.util.List;
import java.util.Map;

import net.nordenor.createcogsinvaders.init.CreateCogsInvadersModEnchantments;
import net.nordenor.createcogsinvaders.procedures.MedkitHealingProcedure;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;

public class MedkitItem extends Item {
	public MedkitItem() {
		super(new Item.Properties().m_41503_(5).m_41497_(Rarity.COMMON));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		// The base result is taken before the procedure runs and returned as is, so nothing the
		// procedure does changes the interaction result.
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		MedkitHealingProcedure.execute(world, x, y, z, entity);
		return ar;
	}

	@Override
	public boolean m_8120_(ItemStack itemstack) {
		return true;
	}

	@Override
	public int m_6473_() {
		return 1;
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment ench) {
		// Compared by reference to the registered instance, so only that exact enchantment object
		// passes.
		return ench == CreateCogsInvadersModEnchantments.HEALING_BOOST.get();
	}

	@Override
	public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
		Map mp = EnchantmentHelper.m_44831_(book);
		// The book must carry exactly one enchantment: a book with HEALING_BOOST plus any other
		// gives size 2 and is refused, and so is a book with none.
		return mp.size() == 1 && mp.containsKey(CreateCogsInvadersModEnchantments.HEALING_BOOST.get());
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
		if (Screen.m_96638_()) {
			list.add(Component.m_237115_("tooltip.create_cogs_invaders.hold_shift.shift_down"));
			list.add(Component.m_237115_("tooltip.create_cogs_invaders.space.shift_down"));
			list.add(Component.m_237115_("tooltip.create_cogs_invaders.medkit.shift_down_0"));
			list.add(Component.m_237115_("tooltip.create_cogs_invaders.medkit.shift_down_1"));
			list.add(Component.m_237115_("tooltip.create_cogs_invaders.medkit.shift_down_2"));
			list.add(Component.m_237115_("tooltip.create_cogs_invaders.medkit.shift_down_3"));
		} else {
			list.add(Component.m_237115_("tooltip.create_cogs_invaders.hold_shift"));
		}
		// Called after the custom lines, so any base tooltip entries appear below them.
		super.m_7373_(itemstack, world, list, flag);
	}
}
