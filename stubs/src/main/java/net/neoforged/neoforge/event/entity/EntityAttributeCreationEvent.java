// Stand-in for net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.event.entity;

public class EntityAttributeCreationEvent {
}
