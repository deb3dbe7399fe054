// Stand-in for com.simibubi.create.foundation.blockEntity.behaviour.fluid.SmartFluidTankBehaviour (no registry here serves it); only what this project calls.
package com.simibubi.create.foundation.blockEntity.behaviour.fluid;

public class SmartFluidTankBehaviour {
}
