package cz.quararia.platform.webservices;

import cz.quararia.platform.essentials.exception.ErrorCode;
import cz.quararia.platform.essentials.exception.UESPlatformRTException;

import java.util.List;

/**
 * Substitute exception, which replaces received exception, that cannot be created locally for some reason (e.g.
 * the exception class is not available).
 */
public class SubstituteRTException extends UESPlatformRTException {

    /**
     * Fixed serialization identifier, so instances written and read by both ends of a web service
     * call stay compatible.
     */
    private static final long serialVersionUID = 6424674238941922430L;

    /**
     * Codes of {@link SubstituteRTException}.
     */
    public enum E05801 implements ErrorCode {
        /**
         * The only code of this exception.
         */
        M00;

        /** {@inheritDoc} */
        @Override
        public Class<SubstituteRTException> getExceptionClass() {
            return SubstituteRTException.class;
        }
    }

    /**
     * Information about the original exception.
     */
    private String originalException;

    /**
     * The list of other attributes of the originl exception.
     */
    @SuppressWarnings("unused")
    private List<Object> orphanAttributes;

    /**
     * Creates an instance of {@link SubstituteRTException} with information about the substituted exception.
     * @param originalException information about the original exception.
     */
    public SubstituteRTException(String originalException) {
        // Only the description of the original exception is stored. The implicit no-argument
        // superclass constructor runs, and no code or message is set here.
        this.originalException = originalException;
    }

    /**
     * Returns the message describing the original exception that is substituted by this one.
     * @return the message describing the original exception that is substituted by this one.
     */
    public String getOriginalException() {
        return originalException;
    }

    @Override
    public String getMessage() {
        // The original exception info is always put in front. The full or the simple superclass
        // message follows, depending on whether messages were added, e.g. "some.pkg.FooException:
        // text".
        if (containsMessages()) {
            return originalException+": "+super.getMessage();
        } else {
            return originalException+": "+super.getSimpleMessage();
        }
    }
}
