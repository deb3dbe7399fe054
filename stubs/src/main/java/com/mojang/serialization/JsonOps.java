// Stand-in for com.mojang.serialization.JsonOps (no registry here serves it); only what this project calls.
package com.mojang.serialization;

/** Marker for JSON encoding; the stand-in codecs always encode to Gson JSON. */
public final class JsonOps {
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {}
}
