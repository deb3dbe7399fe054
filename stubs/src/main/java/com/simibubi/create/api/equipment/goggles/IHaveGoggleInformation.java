// Stand-in for com.simibubi.create.api.equipment.goggles.IHaveGoggleInformation (no registry here serves it); only what this project calls.
package com.simibubi.create.api.equipment.goggles;

public interface IHaveGoggleInformation {
}
