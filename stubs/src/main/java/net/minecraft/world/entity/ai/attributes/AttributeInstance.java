// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeInstance (no registry here serves it); only what this project calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.HashSet;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

/** Base value plus modifiers keyed by id; getValue() applies them in vanilla order. */
public class AttributeInstance {
    private final Holder<Attribute> attribute;
    private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final Set<ResourceLocation> permanent = new HashSet<>();
    private final Consumer<AttributeInstance> onDirty;
    private double baseValue;
    private boolean dirty = true;
    private double cachedValue;

    public AttributeInstance(Holder<Attribute> attribute, Consumer<AttributeInstance> onDirty) {
        this.attribute = attribute;
        this.onDirty = onDirty;
        this.baseValue = attribute.value().getDefaultValue();
    }

    public double getBaseValue() {
        return baseValue;
    }

    public void setBaseValue(double baseValue) {
        if (baseValue != this.baseValue) {
            this.baseValue = baseValue;
            setDirty();
        }
    }

    protected void setDirty() {
        dirty = true;
        onDirty.accept(this);
    }

    public Collection<AttributeModifier> getModifiers(AttributeModifier.Operation operation) {
        return modifiers.values().stream().filter(m -> m.operation() == operation).toList();
    }

    private void add(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        setDirty();
    }

    public void addPermanentModifier(AttributeModifier modifier) {
        add(modifier);
        permanent.add(modifier.id());
    }

    public boolean removeModifier(ResourceLocation id) {
        permanent.remove(id);
        if (modifiers.remove(id) != null) {
            setDirty();
            return true;
        }
        return false;
    }

    public void replaceFrom(AttributeInstance other) {
        baseValue = other.baseValue;
        modifiers.clear();
        modifiers.putAll(other.modifiers);
        permanent.clear();
        permanent.addAll(other.permanent);
        setDirty();
    }

    public double getValue() {
        if (dirty) {
            cachedValue = calculateValue();
            dirty = false;
        }
        return cachedValue;
    }

    private double calculateValue() {
        double base = getBaseValue();
        for (AttributeModifier m : getModifiers(AttributeModifier.Operation.ADD_VALUE)) base += m.amount();
        double value = base;
        for (AttributeModifier m : getModifiers(AttributeModifier.Operation.ADD_MULTIPLIED_BASE)) value += base * m.amount();
        for (AttributeModifier m : getModifiers(AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)) value *= 1.0 + m.amount();
        return attribute.value().sanitizeValue(value);
    }
}
