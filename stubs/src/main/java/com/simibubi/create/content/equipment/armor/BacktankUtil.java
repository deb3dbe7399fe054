// Stand-in for com.simibubi.create.content.equipment.armor.BacktankUtil (no registry here serves it); only what this project calls.
package com.simibubi.create.content.equipment.armor;

public class BacktankUtil {
}
