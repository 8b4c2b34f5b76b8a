// Stand-in for the platform's essentials module (not served by any registry): only what this library uses.
package cz.quararia.platform.essentials.exception;

import cz.quararia.platform.essentials.message.MessageCode;

/**
 * Code of an error, tied to the exception class that reports it.
 */
public interface ErrorCode extends MessageCode {

    /**
     * @return the exception class that reports this code.
     */
    Class<? extends UESRuntimeException> getExceptionClass();
}
