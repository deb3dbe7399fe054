// Stand-in for com.mojang.serialization.codecs.RecordCodecBuilder (no registry here serves it); only what this project calls.
package com.mojang.serialization.codecs;

public class RecordCodecBuilder {
}
