package cz.quararia.platform.webservices;

import cz.quararia.platform.essentials.exception.ErrorCode;
import cz.quararia.platform.essentials.exception.UESPlatformRTException;

/**
 * Common superclass of the exceptions thrown by the web services module.
 */
public class WebServiceRTException extends UESPlatformRTException {

    /**
     * Fixed serialization identifier, kept stable across both ends of a call.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Protected constructor.
     */
    protected WebServiceRTException() {
    }

    /**
     * Exception constructor.
     * @param aCode Error code.
     * @param aMessage Simple (non-internationalized) error message.
     * @param aCause Root cause of the exception, if any.
     * @param aParameters Exception parameters.
     */
    public WebServiceRTException(ErrorCode aCode, String aMessage, Exception aCause, Object... aParameters) {
        super(aCode, aMessage, aCause, aParameters);
    }
}
