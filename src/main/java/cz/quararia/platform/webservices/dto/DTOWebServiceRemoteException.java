package cz.quararia.platform.webservices.dto;

import cz.quararia.platform.container.UESComponentFactory;
import cz.quararia.platform.container.annotations.XMLBindable;
import cz.quararia.platform.essentials.exception.UnexpectedRTException;
import cz.quararia.platform.webservices.WebServiceExceptionSerializer;

/**
 * DTO version of {@link WebServiceRemoteException}.
 */
@XMLBindable
public class DTOWebServiceRemoteException {

    /**
     * Serialized exception thrown during a SOAP command execution (see {@link WebServiceRemoteException#getThrowable()}).
     */
    private String throwable;

    /**
     * Setter.
     * @param aThrowable the serialized exception to set.
     */
    public void setThrowable(String aThrowable) {
        this.throwable = aThrowable;
    }

    /**
     * Getter.
     * @return the serialized exception.
     */
    public String getThrowable() {
        return throwable;
    }

    /**
     * Creates an instance of the original exception (deserialization of {@link #getThrowable()}) and returns it.
     * @return the restored exception, or an {@link UnexpectedRTException} wrapping it if it is not a {@link RuntimeException}.
     */
    @SuppressWarnings("null")
    public RuntimeException throwException() {

        // Nothing is thrown here. The caller must throw the returned exception.
        WebServiceExceptionSerializer serializer = (WebServiceExceptionSerializer) UESComponentFactory.getComponent(WebServiceExceptionSerializer.class);
        RuntimeException ex = null;

        // Reverses the string produced by WebServiceRemoteException, using the same serializer
        // component.
        Throwable restoredException = serializer.deserializeExeption(throwable, Throwable.class);

        // Runtime exceptions are returned unchanged, so callers can rethrow the restored type
        // directly.
        if (restoredException instanceof RuntimeException) {
            ex = (RuntimeException) restoredException;
        } else {
            // Checked exceptions are wrapped under code M03 with the restored exception as the
            // cause, so the method can still return a RuntimeException. An Error is first wrapped
            // in an Exception, which keeps it as its cause.
            ex = new UnexpectedRTException(UnexpectedRTException.E05101.M03,
                                          "The restored exception is not a RuntimeException.",
                                          restoredException instanceof Exception ? (Exception) restoredException : new Exception(restoredException));
        }

        return ex;
    }

}
