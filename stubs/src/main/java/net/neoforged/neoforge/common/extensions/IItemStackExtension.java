// Stand-in for net.neoforged.neoforge.common.extensions.IItemStackExtension (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.common.extensions;

public interface IItemStackExtension {
}
