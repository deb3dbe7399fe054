// Stand-in for net.neoforged.neoforge.event.entity.EntityJoinLevelEvent (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.event.entity;

public class EntityJoinLevelEvent {
}
