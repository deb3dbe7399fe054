/*
 * Chooses an animation state for a NetheriteHandDrillItem stack on the client and stores it as the
 * "geckoAnim" string in the stack's tag.
 */
package net.nordenor.createcogsinvaders.procedures;

import net.nordenor.createcogsinvaders.item.NetheriteHandDrillItem;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class NetheriteHDAnimationsProcedure {
	public static void updateAnimation(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity living) {
			if (!(itemstack.m_41720_() instanceof NetheriteHandDrillItem))
				return;
			// Animation state is only driven on the client
			if (!entity.m_9236_().m_5776_())
				return;
			boolean leftPressed = Minecraft.m_91087_().f_91067_.m_91560_();
			int fuel = NetheriteHandDrillItem.getFuel(itemstack);
			// Without the input flag the state is "Idle" whatever the fuel.
			if (!leftPressed) {
				(itemstack).m_41784_().m_128359_("geckoAnim", "Idle");
				return;
			}
			// Only fuel above zero with m_6144_() true gives "Digging"; fuel 0, or m_6144_()
			// false, gives "On".
			if (fuel <= 0)
				(itemstack).m_41784_().m_128359_("geckoAnim", "On");
			else if (living.m_6144_())
				(itemstack).m_41784_().m_128359_("geckoAnim", "Digging");
			else
				(itemstack).m_41784_().m_128359_("geckoAnim", "On");
		}
	}
}
