package cz.quararia.platform.webservices;

import cz.quararia.platform.essentials.exception.ErrorCode;

/**
 * Exception thown in situations concerning clients (consumers) of web services.
 */
public final class WebServiceClientRTException extends WebServiceRTException {

    /**
     * Fixed serialization identifier, kept stable across both ends of a call.
     */
    private static final long serialVersionUID = -625614453613550278L;

    /**
     * Kódy chyb pro {@link WebServiceClientRTException}.
     */
    public enum E05800 implements ErrorCode {
        M00,
        M01,
        M02,
        M03,
        M04,
        M05,
        M06;

        /** {@inheritDoc} */
        @Override
        public Class<WebServiceClientRTException> getExceptionClass() {
            // Ties every E05800 code back to this class.
            return WebServiceClientRTException.class;
        }
    }

    /**
     * Protected constructor.
     */
    protected WebServiceClientRTException() {
    }

    /**
     * Exception constructor.
     * @param aCode Error code.
     * @param aMessage Simple (non-internationalized) error message.
     * @param aParameters Exception parameters.
     * @param aCause Root cause of the exception, if any.
     */
    public WebServiceClientRTException(E05800 aCode, String aMessage, Exception aCause, Object... aParameters) {
        // Only E05800 codes are accepted, so codes of other exceptions cannot be passed here. The
        // arguments are forwarded unchanged.
        super(aCode, aMessage, aCause, aParameters);
    }
}
