// Stand-in for the platform's essentials module (not served by any registry): only what this library uses.
package cz.quararia.platform.essentials.exception;

/**
 * Exception of the platform's own modules.
 */
public class UESPlatformRTException extends UESRuntimeException {

    /**
     * UID for Serializable classes
     */
    private static final long serialVersionUID = 1L;

    /**
     * Protected constructor.
     */
    protected UESPlatformRTException() {
    }

    /**
     * Exception constructor.
     * @param aCode Error code.
     * @param aMessage Simple (non-internationalized) error message.
     * @param aCause Root cause of the exception, if any.
     * @param aParameters Exception parameters.
     */
    public UESPlatformRTException(ErrorCode aCode, String aMessage, Exception aCause, Object... aParameters) {
        super(aCode, aMessage, aCause, aParameters);
    }
}
