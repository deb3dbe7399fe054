// Stand-in for net.neoforged.neoforge.event.entity.living.LivingShieldBlockEvent (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.event.entity.living;

public class LivingShieldBlockEvent {
}
