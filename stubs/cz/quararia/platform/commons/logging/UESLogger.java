// Stand-in for the platform's logging module (not served by any registry): only what this library uses.
package cz.quararia.platform.commons.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Platform logger, handing on to {@link java.util.logging}.
 */
public final class UESLogger {

    /**
     * The logger written to.
     */
    private final Logger logger;

    /**
     * Constructor.
     * @param aLogger the logger written to.
     */
    UESLogger(Logger aLogger) {
        this.logger = aLogger;
    }

    /**
     * Logs an error with its exception.
     * @param aMessage the message to log.
     * @param aThrowable the exception to log.
     */
    public void error(String aMessage, Throwable aThrowable) {
        logger.log(Level.SEVERE, aMessage, aThrowable);
    }
}
