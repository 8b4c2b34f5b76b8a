import cz.quararia.platform.essentials.exception.UESRuntimeException;
import cz.quararia.platform.essentials.message.Message;
import cz.quararia.platform.webservices.WebServiceClientRTException;
import cz.quararia.platform.webservices.WebServiceRemoteException;
import cz.quararia.platform.webservices.dto.DTOWebServiceRemoteException;

import java.util.Arrays;
import java.util.Date;

/**
 * Plays both ends of a failing web service call: the server sends an exception, the client restores it.
 */
public class ExceptionTransport {

    /**
     * Runs the example.
     * @param aArgs not used.
     */
    public static void main(String[] aArgs) {
        // Server side: the command fails and its exception is wrapped, which logs and serializes it.
        WebServiceClientRTException sent = new WebServiceClientRTException(WebServiceClientRTException.E05800.M01,
                "Order cannot be sent.", new IllegalStateException("Queue is full."), 42, new Date(0L));
        String serialized = new WebServiceRemoteException(sent).getThrowable();
        System.out.println("Server sends:\n" + serialized);

        // Client side: the string arrives in the DTO, which gives the original exception back.
        DTOWebServiceRemoteException dto = new DTOWebServiceRemoteException();
        dto.setThrowable(serialized);
        RuntimeException restored = dto.throwException();
        System.out.println("\nClient restores: " + restored.getClass().getName());
        System.out.println("ID: " + ((UESRuntimeException) restored).getID() + " (sent " + sent.getID() + ")");
        for (Message message : ((UESRuntimeException) restored).getMessages()) {
            System.out.println("Message: " + message.getCode() + " " + message.getMessage() + " "
                               + Arrays.toString(message.getParameters()));
        }
        System.out.println("Cause: " + restored.getCause());
    }
}
