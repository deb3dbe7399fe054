/*
 * On the client side only, writes a "geckoAnim" string into a HandDrillItem stack's tag. It writes
 * "Idle" when Minecraft.m_91087_().f_91067_.m_91560_() is false, "Digging" when fuel is above zero
 * and the entity's m_6144_() is true, and "On" in every other case.
 */
package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.item.HandDrillItem;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class HandDrillAnimationsProcedure {
	public static void updateAnimation(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (!(itemstack.m_41720_() instanceof HandDrillItem))
			return;
		if (entity instanceof LivingEntity && entity.m_9236_().m_5776_()) {
			int fuel = HandDrillItem.getFuel(itemstack);
			// This input is read from the local Minecraft.m_91087_() instance, not from the entity
			// passed in.
			boolean leftPressed = Minecraft.m_91087_().f_91067_.m_91560_();
			if (!leftPressed) {
				itemstack.m_41784_().m_128359_("geckoAnim", "Idle");
				return;
			}
			if (fuel <= 0) {
				itemstack.m_41784_().m_128359_("geckoAnim", "On");
			} else {
				if (((LivingEntity) entity).m_6144_())
					itemstack.m_41784_().m_128359_("geckoAnim", "Digging");
				else
					itemstack.m_41784_().m_128359_("geckoAnim", "On");
			}
		}
	}
}
