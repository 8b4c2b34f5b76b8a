/*
 * Round-trips exceptions through the shared serializer from the component factory, serializing
 * then restoring as Throwable, and checks class, ID, cause chain, stack trace, substitutes for
 * classes that cannot be loaded or rebuilt, and message parameters.
 */
package cz.quararia.platform.webservices;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cz.quararia.platform.container.UESComponentFactory;
import cz.quararia.platform.essentials.exception.UESApplicationRTException;
import cz.quararia.platform.essentials.exception.UESRuntimeException;
import cz.quararia.platform.essentials.message.Message;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.EmptyStackException;

import org.junit.jupiter.api.Test;

/**
 * Tests of the restore paths of {@link WebServiceExceptionSerializer}.
 */
class WebServiceExceptionSerializerTest {

    /**
     * The serializer, as the library gets it.
     */
    private final WebServiceExceptionSerializer serializer =
            (WebServiceExceptionSerializer) UESComponentFactory.getComponent(WebServiceExceptionSerializer.class);

    /**
     * Application exception of the tests, restored through its no-argument constructor.
     */
    static class TestApplicationException extends UESApplicationRTException {

        /**
         * UID for Serializable classes
         */
        private static final long serialVersionUID = 1L;
    }

    /**
     * @param aThrowable the exception whose stack trace is described.
     * @return class, method and line of each stack trace element.
     */
    private static String[] trace(Throwable aThrowable) {
        // Reduces each frame to class.method:line, so comparing these arrays checks frames without
        // comparing file names.
        return Arrays.stream(aThrowable.getStackTrace())
                .map(element -> element.getClassName() + "." + element.getMethodName() + ":" + element.getLineNumber())
                .toArray(String[]::new);
    }

    /**
     * A platform exception comes back with its class, ID, flag and cause chain; its stack trace only when sent.
     */
    @Test
    void platformExceptionWithCauseChainAndStackTrace() {
        TestApplicationException sent = new TestApplicationException();
        // The flag is set to true so that the restored default of false would fail the check
        // below.
        sent.setDefaultMessage(true);
        // The cause is set by initCause because this class only has a no-argument constructor; the
        // chain is application exception, then client exception, then
        // IllegalStateException("root").
        sent.initCause(new WebServiceClientRTException(WebServiceClientRTException.E05800.M00, "middle",
                new IllegalStateException("root")));

        // Serialized with stack traces on, so the frames of the whole chain must survive.
        TestApplicationException received = assertInstanceOf(TestApplicationException.class,
                serializer.deserializeExeption(serializer.serializeException(sent, true), Throwable.class));

        // The ID is random per instance, so equality proves it travelled rather than being
        // regenerated.
        assertEquals(sent.getID(), received.getID());
        assertTrue(received.isDefaultMessage());
        Throwable middle = assertInstanceOf(WebServiceClientRTException.class, received.getCause());
        assertEquals("root", assertInstanceOf(IllegalStateException.class, middle.getCause()).getMessage());
        assertArrayEquals(trace(sent), trace(received));
        // Compares the innermost cause too, so stack traces are checked at both ends of the chain.
        assertArrayEquals(trace(sent.getCause().getCause()), trace(middle.getCause()));

        // With the flag off, the restored exception carries an empty stack trace of length 0.
        Throwable withoutTrace = serializer.deserializeExeption(serializer.serializeException(sent, false), Throwable.class);
        assertEquals(0, withoutTrace.getStackTrace().length);
    }

    /**
     * Other exceptions come back through their String constructor.
     */
    @Test
    void otherExceptionWithItsText() {
        // A non-platform exception is expected to come back as its own class with its text.
        Throwable received = serializer.deserializeExeption(
                serializer.serializeException(new IllegalArgumentException("bad input"), false), Throwable.class);

        assertEquals("bad input", assertInstanceOf(IllegalArgumentException.class, received).getMessage());
    }

    /**
     * An exception that cannot be rebuilt comes back as a substitute.
     */
    @Test
    void substituteForWhatCannotBeRebuilt() {
        WebServiceClientRTException sent = new WebServiceClientRTException(WebServiceClientRTException.E05800.M05,
                "lost", null);
        // Both the exception class and the message class are replaced by names that cannot be
        // loaded, which forces both substitute paths at once.
        String xml = serializer.serializeException(sent, false)
                .replace("<throwableClass>" + WebServiceClientRTException.class.getName(), "<throwableClass>cz.example.Missing")
                .replace("<messageClass>" + Message.class.getName(), "<messageClass>cz.example.MissingMessage");

        SubstituteRTException received = assertInstanceOf(SubstituteRTException.class,
                serializer.deserializeExeption(xml, Throwable.class));

        // The substitute's text starts with the class name that could not be loaded.
        assertTrue(received.getMessage().startsWith("cz.example.Missing"));
        assertEquals(sent.getID(), received.getID());
        Message message = received.getMessages().get(0);
        // The message code falls back to MNA, while the text "lost" is still kept.
        assertEquals(UESRuntimeException.E05100.MNA, message.getCode());
        assertEquals("lost", message.getMessage());

        // EmptyStackException has no String constructor, so it also comes back as a substitute
        // named after it.
        Throwable noStringConstructor = serializer.deserializeExeption(
                serializer.serializeException(new EmptyStackException(), false), Throwable.class);
        assertTrue(assertInstanceOf(SubstituteRTException.class, noStringConstructor).getMessage()
                .startsWith(EmptyStackException.class.getName()));
    }

    /**
     * Message parameters travel typed or as text.
     */
    @Test
    void messageParameters() {
        Object[] array = new Object[] {"a", new int[] {1, 2}};
        // The first parameter is null, followed by a nested Object array, an int array, a
        // BigDecimal and a string containing a pipe.
        WebServiceClientRTException sent = new WebServiceClientRTException(WebServiceClientRTException.E05800.M06,
                "parameters", null, null, array, new int[] {3, 4}, new BigDecimal("1.50"), "left|right");

        UESRuntimeException received = (UESRuntimeException) serializer.deserializeExeption(
                serializer.serializeException(sent, false), Throwable.class);

        // Expected outcome: null becomes "null", the arrays become "[a, [1, 2]]" and "[3, 4]", the
        // BigDecimal 1.50 keeps its type and scale, and "left|right" arrives unsplit.
        assertArrayEquals(new Object[] {"null", "[a, [1, 2]]", "[3, 4]", new BigDecimal("1.50"), "left|right"},
                received.getMessages().get(0).getParameters());
    }
}
