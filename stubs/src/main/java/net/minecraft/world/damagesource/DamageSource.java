// Stand-in for net.minecraft.world.damagesource.DamageSource (no registry here serves it); only what this project calls.
package net.minecraft.world.damagesource;

import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/** A damage source: its type key, the attributed entity and the direct entity. */
public class DamageSource {
    private final ResourceKey<DamageType> type;
    @Nullable private final Entity causingEntity;
    @Nullable private final Entity directEntity;
    @Nullable private final Vec3 damageSourcePosition;

    public DamageSource(ResourceKey<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity, @Nullable Vec3 position) {
        this.type = type; this.directEntity = directEntity; this.causingEntity = causingEntity; this.damageSourcePosition = position;
    }
    public DamageSource(ResourceKey<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) { this(type, directEntity, causingEntity, null); }
    public DamageSource(ResourceKey<DamageType> type, @Nullable Entity entity) { this(type, entity, entity); }
    public DamageSource(ResourceKey<DamageType> type) { this(type, null, null); }

    @Nullable public Entity getEntity() { return causingEntity; }
    @Nullable public Entity getDirectEntity() { return directEntity; }
    /**
     * Gives the type key's path, whereas Minecraft gives the damage type's own message id, which
     * can differ from the path.
     */
    public String getMsgId() { return type.location().getPath(); }
    public ResourceKey<DamageType> typeKey() { return type; }
    public boolean is(ResourceKey<DamageType> key) { return type == key || type.location().equals(key.location()); }

    public boolean is(TagKey<DamageType> tag) {
        // Reads the fixed table in DamageTypes by tag path alone, ignoring the namespace, and any
        // tag missing from it gives false, unlike Minecraft's data-driven tags.
        Set<ResourceKey<DamageType>> members = DamageTypes.VANILLA_TAGS.get(tag.location().getPath());
        return members != null && members.contains(type);
    }

    public boolean isCreativePlayer() { return causingEntity instanceof Player p && p.getAbilities().instabuild; }

    @Nullable public Vec3 getSourcePosition() {
        if (damageSourcePosition != null) return damageSourcePosition;
        return directEntity != null ? directEntity.position() : null;
    }

    @Override public String toString() { return "DamageSource (" + getMsgId() + ")"; }
}
