// Stand-in for the platform's logging module (not served by any registry): only what this library uses.
package cz.quararia.platform.commons.logging;

import java.util.logging.Logger;

/**
 * Gives out platform loggers.
 */
public final class UESLoggerFactory {

    /**
     * No instances.
     */
    private UESLoggerFactory() {
    }

    /**
     * Returns the logger of a class.
     * @param aClass the class that logs.
     * @return the logger named after the class.
     */
    public static UESLogger getLogger(Class<?> aClass) {
        return new UESLogger(Logger.getLogger(aClass.getName()));
    }
}
