// Stand-in for net.minecraft.world.level.pathfinder.Path (no registry here serves it); only what this project calls.
package net.minecraft.world.level.pathfinder;

import java.util.List;

import net.minecraft.core.BlockPos;

/** A list of nodes walked in order; the stand-in navigation builds straight one-node paths. */
public class Path {
    private final List<Node> nodes;
    private final BlockPos target;
    private final boolean reached;
    private int nextNodeIndex;

    public Path(List<Node> nodes, BlockPos target, boolean reached) {
        this.nodes = nodes;
        this.target = target;
        this.reached = reached;
    }

    public void advance() {
        nextNodeIndex++;
    }

    public boolean isDone() {
        return nextNodeIndex >= nodes.size();
    }

    public Node getNextNode() {
        return nodes.get(nextNodeIndex);
    }

    public BlockPos getNextNodePos() {
        return getNextNode().asBlockPos();
    }

    public BlockPos getTarget() {
        return target;
    }

    public boolean sameAs(Path other) {
        return other != null && other.nodes.equals(nodes);
    }
}
