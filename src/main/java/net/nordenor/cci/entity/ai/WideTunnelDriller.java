/*
 * Declares no members, so implementing it adds a type but no behavior.
 */
package net.nordenor.cci.entity.ai;

public interface WideTunnelDriller {
}
