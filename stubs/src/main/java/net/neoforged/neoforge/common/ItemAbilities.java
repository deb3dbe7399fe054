// Stand-in for net.neoforged.neoforge.common.ItemAbilities (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.common;

public class ItemAbilities {
}
