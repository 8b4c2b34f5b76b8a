// Stand-in for the platform's essentials module (not served by any registry): only what this library uses.
package cz.quararia.platform.essentials.exception;

/**
 * Exception reporting an unexpected state.
 */
public class UnexpectedRTException extends UESPlatformRTException {

    /**
     * UID for Serializable classes
     */
    private static final long serialVersionUID = 1L;

    /**
     * Codes of {@link UnexpectedRTException}.
     */
    public enum E05101 implements ErrorCode {
        /**
         * An exception of an unexpected type.
         */
        M03;

        /** {@inheritDoc} */
        @Override
        public Class<UnexpectedRTException> getExceptionClass() {
            return UnexpectedRTException.class;
        }
    }

    /**
     * Exception constructor.
     * @param aCode Error code.
     * @param aMessage Simple (non-internationalized) error message.
     * @param aCause Root cause of the exception, if any.
     */
    public UnexpectedRTException(E05101 aCode, String aMessage, Exception aCause) {
        super(aCode, aMessage, aCause);
    }
}
