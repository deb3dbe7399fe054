// Stand-in for net.neoforged.fml.common.EventBusSubscriber (no registry here serves it); only what this project calls.
package net.neoforged.fml.common;

public @interface EventBusSubscriber {
}
