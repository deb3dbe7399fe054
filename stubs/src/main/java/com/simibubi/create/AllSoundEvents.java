// Stand-in for com.simibubi.create.AllSoundEvents (no registry here serves it); only what this project calls.
package com.simibubi.create;

public class AllSoundEvents {
}
