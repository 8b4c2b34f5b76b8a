// Stand-in for the platform's essentials module (not served by any registry): only what this library uses.
package cz.quararia.platform.essentials.exception;

/**
 * Exception of the applications built on the platform.
 */
public class UESApplicationRTException extends UESRuntimeException {

    /**
     * UID for Serializable classes
     */
    private static final long serialVersionUID = 1L;

    /**
     * Flag telling that the default message is shown.
     */
    private boolean defaultMessage;

    /**
     * Protected constructor.
     */
    protected UESApplicationRTException() {
    }

    /**
     * @return the default-message flag.
     */
    public boolean isDefaultMessage() {
        return defaultMessage;
    }

    /**
     * @param aDefaultMessage the default-message flag to set.
     */
    public void setDefaultMessage(boolean aDefaultMessage) {
        this.defaultMessage = aDefaultMessage;
    }
}
