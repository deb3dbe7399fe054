// Stand-in for com.simibubi.create.foundation.blockEntity.SmartBlockEntity (no registry here serves it); only what this project calls.
package com.simibubi.create.foundation.blockEntity;

public class SmartBlockEntity {
}
