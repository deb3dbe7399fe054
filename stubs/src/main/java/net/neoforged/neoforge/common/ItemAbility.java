// Stand-in for net.neoforged.neoforge.common.ItemAbility (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.common;

public class ItemAbility {
}
