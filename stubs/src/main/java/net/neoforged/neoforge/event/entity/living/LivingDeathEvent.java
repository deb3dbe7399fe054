// Stand-in for net.neoforged.neoforge.event.entity.living.LivingDeathEvent (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.event.entity.living;

public class LivingDeathEvent {
}
