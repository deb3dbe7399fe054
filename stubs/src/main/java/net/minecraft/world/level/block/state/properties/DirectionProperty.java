// Stand-in for net.minecraft.world.level.block.state.properties.DirectionProperty (no registry here serves it); only what this project calls.
package net.minecraft.world.level.block.state.properties;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import net.minecraft.core.Direction;

/**
 * Extends Property directly; the real class extends EnumProperty<Direction>.
 */
public class DirectionProperty extends Property<Direction> {
    private final List<Direction> values;

    protected DirectionProperty(String name, Collection<Direction> values) { super(name, Direction.class); this.values = List.copyOf(values); }

    public static DirectionProperty create(String name, Direction... values) { return create(name, Arrays.asList(values)); }
    public static DirectionProperty create(String name, Collection<Direction> values) { return new DirectionProperty(name, values); }

    @Override public Collection<Direction> getPossibleValues() { return values; }
    @Override public String getName(Direction value) { return value.name().toLowerCase(Locale.ROOT); }
}
