package cz.quararia.platform.webservices;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import cz.quararia.platform.essentials.exception.UnexpectedRTException;
import cz.quararia.platform.essentials.message.Message;
import cz.quararia.platform.webservices.dto.DTOWebServiceRemoteException;

import java.io.IOException;
import java.util.Date;

import org.junit.jupiter.api.Test;

/**
 * Tests of the whole transport: {@link WebServiceRemoteException} on the server, {@link DTOWebServiceRemoteException}
 * on the client.
 */
class ExceptionTransportTest {

    /**
     * Sends the exception as a failing web service command does and restores it as the client does.
     * @param aException the exception to send.
     * @return the restored exception.
     */
    private static RuntimeException transport(Exception aException) {
        DTOWebServiceRemoteException dto = new DTOWebServiceRemoteException();
        dto.setThrowable(new WebServiceRemoteException(aException).getThrowable());
        return dto.throwException();
    }

    /**
     * A client exception comes back with its class, ID, message, typed parameters and cause, without a stack trace.
     */
    @Test
    void platformExceptionComesBackWhole() {
        Date date = new Date(1000L);
        WebServiceClientRTException sent = new WebServiceClientRTException(WebServiceClientRTException.E05800.M02,
                "Service unavailable.", new IllegalStateException("down"), 42, date);

        RuntimeException restored = transport(sent);

        WebServiceClientRTException received = assertInstanceOf(WebServiceClientRTException.class, restored);
        assertEquals(sent.getID(), received.getID());
        Message message = received.getMessages().get(0);
        assertEquals(WebServiceClientRTException.E05800.M02, message.getCode());
        assertEquals("Service unavailable.", message.getMessage());
        assertArrayEquals(new Object[] {42, date}, message.getParameters());
        assertEquals("down", assertInstanceOf(IllegalStateException.class, received.getCause()).getMessage());
        assertEquals(0, received.getStackTrace().length);
    }

    /**
     * A checked exception comes back wrapped in {@link UnexpectedRTException} under code M03.
     */
    @Test
    void checkedExceptionComesBackWrapped() {
        RuntimeException restored = transport(new IOException("disk"));

        UnexpectedRTException received = assertInstanceOf(UnexpectedRTException.class, restored);
        assertEquals(UnexpectedRTException.E05101.M03, received.getMessages().get(0).getCode());
        assertEquals("disk", assertInstanceOf(IOException.class, received.getCause()).getMessage());
    }
}
