// Stand-in for net.minecraft.world.level.storage.loot.LootParams (no registry here serves it); only what this project calls.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

/** The parameters (origin, tool, entity, ...) a loot roll sees. */
public class LootParams {
    private final ServerLevel level;
    private final Map<LootContextParam<?>, Object> params;
    private final float luck;

    public LootParams(ServerLevel level, Map<LootContextParam<?>, Object> params, float luck) {
        this.level = level;
        this.params = Map.copyOf(params);
        this.luck = luck;
    }

    public ServerLevel getLevel() { return level; }

    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();
        private float luck;

        public Builder(ServerLevel level) { this.level = level; }

        public <T> Builder withParameter(LootContextParam<T> p, T value) { params.put(p, value); return this; }
        public <T> Builder withOptionalParameter(LootContextParam<T> p, @Nullable T value) { if (value == null) params.remove(p); else params.put(p, value); return this; }

        /**
         * The param set is ignored, so nothing checks required parameters as Minecraft does; luck
         * stays 0, as no setter exists.
         */
        public LootParams create(Object paramSet) { return new LootParams(level, params, luck); }
    }
}
