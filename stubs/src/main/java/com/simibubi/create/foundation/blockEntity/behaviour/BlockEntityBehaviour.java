// Stand-in for com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour (no registry here serves it); only what this project calls.
package com.simibubi.create.foundation.blockEntity.behaviour;

public class BlockEntityBehaviour {
}
