package cz.quararia.platform.webservices;

import cz.quararia.platform.webservices.dto.DTOThrowable;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.JAXBException;

import java.io.StringReader;
import java.io.StringWriter;
import javax.xml.namespace.QName;
import javax.xml.transform.stream.StreamSource;

/**
 * Serializes exceptions to XML strings, so they can be sent through web services, and restores them. Created by
 * the component factory.
 * @see DTOThrowable
 */
public class WebServiceExceptionSerializer {

    /**
     * Name of the root element; the DTOs carry no root annotation, so the root is wrapped in a {@link JAXBElement}.
     */
    private static final QName ROOT = new QName("throwable");

    /**
     * JAXB context of {@link DTOThrowable} and the DTOs it holds.
     */
    private final JAXBContext context;

    /**
     * Constructor.
     */
    public WebServiceExceptionSerializer() {
        try {
            this.context = JAXBContext.newInstance(DTOThrowable.class);
        } catch (JAXBException e) {
            throw new IllegalStateException("JAXB context of the exception DTOs cannot be created.", e);
        }
    }

    /**
     * Serializes the exception to an XML string.
     * @param aException the exception to serialize.
     * @param aStackTrace flag indicating if the stack trace is serialized too.
     * @return the serialized exception.
     */
    public String serializeException(Throwable aException, boolean aStackTrace) {
        StringWriter writer = new StringWriter();
        try {
            context.createMarshaller().marshal(new JAXBElement<DTOThrowable>(ROOT, DTOThrowable.class,
                    DTOThrowable.getThrowableDTO(aException, aStackTrace)), writer);
        } catch (JAXBException e) {
            throw new IllegalStateException("Exception serialization failed.", e);
        }
        return writer.toString();
    }

    /**
     * Restores the exception serialized by {@link #serializeException(Throwable, boolean)}.
     * @param <T> the expected exception type.
     * @param aSerializedException the serialized exception.
     * @param aExceptionClass the expected exception type.
     * @return the restored exception.
     */
    public <T extends Throwable> T deserializeExeption(String aSerializedException, Class<T> aExceptionClass) {
        DTOThrowable dto;
        try {
            dto = context.createUnmarshaller().unmarshal(new StreamSource(new StringReader(aSerializedException)),
                    DTOThrowable.class).getValue();
        } catch (JAXBException e) {
            throw new IllegalStateException("Exception deserialization failed.", e);
        }
        return aExceptionClass.cast(dto.getThrowable());
    }
}
