// Stand-in for net.neoforged.neoforge.common.NeoForge (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.IModBusEvent;

public class NeoForge {
    static {
        // The bus logs through log4j-api; without this it warns that no log4j implementation is present.
        if (System.getProperty("log4j2.loggerContextFactory") == null)
            System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
    }

    /** The game bus. Like the game's, it refuses listeners for mod-bus events. */
    public static final IEventBus EVENT_BUS = BusBuilder.builder().classChecker(type -> {
        if (IModBusEvent.class.isAssignableFrom(type))
            throw new IllegalArgumentException(type.getName() + " is a mod-bus event; the game bus does not take it");
    }).build();
}
