// Stand-in for com.mojang.serialization.Codec (no registry here serves it); only what this project calls.
package com.mojang.serialization;

public interface Codec {
}
