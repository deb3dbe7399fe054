// Stand-in for net.neoforged.api.distmarker.OnlyIn (no registry here serves it); only what this project calls.
package net.neoforged.api.distmarker;

public @interface OnlyIn {
}
