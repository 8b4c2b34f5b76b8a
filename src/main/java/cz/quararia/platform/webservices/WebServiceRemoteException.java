package cz.quararia.platform.webservices;

import cz.quararia.platform.commons.logging.UESLogger;
import cz.quararia.platform.commons.logging.UESLoggerFactory;
import cz.quararia.platform.container.UESComponentFactory;

/**
 * Exception to be thrown by webservice commands. Its main purpose is to serialize the original exception.
 */
public class WebServiceRemoteException extends Exception {

    /**
     * UID for Serializable classes
     */
    private static final long serialVersionUID = 8155362927981480302L;

    /**
     * Serialized exception.
     */
    private final String throwable;

    /**
     * Configuration flag; if set to <code>true</code>, the stack trace is included in the serialized exception.
     */
    private static boolean provideWSPStackTrace = false;

    /*
     * Initializes the {@link WebServiceRemoteException#provideWSPStackTrace} variable.
     */
    static {
        // Read once, when the class loads. Later changes to the system property have no effect.
        // Without the property, stack traces are left out.
        String propVal = System.getProperty("ues.platform.webservices.wsp-stack-trace-enabled", "false");
        try {
            // Only "true", ignoring case, enables the flag. Any other value gives false.
            provideWSPStackTrace = Boolean.parseBoolean(propVal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Constructor.
     * @param aException original exception
     */
    public WebServiceRemoteException(Exception aException) {
        UESLogger log = UESLoggerFactory.getLogger(getClass());
        // Logged in full before serializing, so the stack trace is in the server log even when the
        // serialized form leaves it out.
        log.error("SOAP command invocation error.", aException);

        WebServiceExceptionSerializer serializer = (WebServiceExceptionSerializer) UESComponentFactory.getComponent(WebServiceExceptionSerializer.class);
        // The result is fixed at construction. The flag decides whether the stack trace travels to
        // the client.
        this.throwable = serializer.serializeException(aException, provideWSPStackTrace);
    }

    /**
     * @return the serialized exception.
     */
    public String getThrowable() {
        return throwable;
    }

}
