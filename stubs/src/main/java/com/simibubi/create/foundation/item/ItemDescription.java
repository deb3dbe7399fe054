// Stand-in for com.simibubi.create.foundation.item.ItemDescription (no registry here serves it); only what this project calls.
package com.simibubi.create.foundation.item;

public class ItemDescription {
}
