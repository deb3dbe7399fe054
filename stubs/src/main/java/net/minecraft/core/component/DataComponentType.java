// Stand-in for net.minecraft.core.component.DataComponentType (no registry here serves it); only what this project calls.
package net.minecraft.core.component;

public class DataComponentType {
}
