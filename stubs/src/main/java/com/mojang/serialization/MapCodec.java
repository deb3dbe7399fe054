// Stand-in for com.mojang.serialization.MapCodec (no registry here serves it); only what this project calls.
package com.mojang.serialization;

public interface MapCodec {
}
