package cz.quararia.platform.webservices.dto;

import cz.quararia.platform.container.annotations.XMLBindable;
import cz.quararia.platform.essentials.exception.UESApplicationRTException;
import cz.quararia.platform.essentials.exception.UESRuntimeException;
import cz.quararia.platform.essentials.message.Message;
import cz.quararia.platform.webservices.SubstituteRTException;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Serializable internal exception representation, which can be then sent through web services.
 * @see DTOMessage
 * @see DTOStackTrace
 */
@XMLBindable
public final class DTOThrowable {

    /**
     * Original exception class name.
     */
    private String throwableClass;

    /**
     * Most significant bits of an {@link UUID}.
     */
    private long uuidMsb;

    /**
     * Least significant bits of an {@link UUID}.
     */
    private long uuidLsb;

    /**
     * Messages of this exception.
     */
    private List<DTOMessage> messages;

    /**
     * Stack trace of this exception.
     */
    private DTOStackTrace stackTrace;

    /**
     * Cause of this exception.
     */
    private DTOThrowable cause;

    /**
     * Value of the defaultMessage field.
     */
    private boolean defaultMessage;

    /**
     * Constructor.
     */
    public DTOThrowable() {
        // Starts with an empty list so getMessages never returns null for a freshly bound
        // instance.
        this.messages = new ArrayList<DTOMessage>();
    }

    /**
     * Setter.
     * @param aThrowableClass exception class name to set.
     */
    public void setThrowableClass(String aThrowableClass) {
        this.throwableClass = aThrowableClass;
    }

    /**
     * Getter.
     * @return the Exception class name.
     */
    public String getThrowableClass() {
        return throwableClass;
    }

    /**
     * Setter for the most significant bits of the {@link UUID}.
     * @param aUuidMsb the most significant bit to set.
     */
    public void setUuidMsb(long aUuidMsb) {
        this.uuidMsb = aUuidMsb;
    }

    /**
     * Getter for the most significant bits of the {@link UUID}.
     * @return the most significant bits of the {@link UUID}.
     */
    public long getUuidMsb() {
        return uuidMsb;
    }

    /**
     * Setter for the least significant bits of the {@link UUID}.
     * @param aUuidLsb the least significant bit to set.
     */
    public void setUuidLsb(long aUuidLsb) {
        this.uuidLsb = aUuidLsb;
    }

    /**
     * Getter for the least significant bits of the {@link UUID}.
     * @return the least significant bits of the {@link UUID}.
     */
    public long getUuidLsb() {
        return uuidLsb;
    }

    /**
     * Setter.
     * @param aMessages Messages to set to the exception.
     */
    public void setMessages(List<DTOMessage> aMessages) {
        this.messages = aMessages;
    }

    /**
     * Getter.
     * @return the list of exception messages.
     */
    public List<DTOMessage> getMessages() {
        return messages;
    }

    /**
     * Setter.
     * @param aStackTrace Stack trace to set y the exception.
     */
    public void setStackTrace(DTOStackTrace aStackTrace) {
        this.stackTrace = aStackTrace;
    }

    /**
     * Getter.
     * @return Stack trace of the Exception.
     */
    public DTOStackTrace getStackTrace() {
        return stackTrace;
    }

    /**
     * Setter.
     * @param aCause Root cause to set to the exception.
     */
    public void setCause(DTOThrowable aCause) {
        this.cause = aCause;
    }

    /**
     * Getter.
     * @return exception cause.
     */
    public DTOThrowable getCause() {
        return cause;
    }

    /**
     * Setter.
     * @param aDefaultMessage defaultMessage to set.
     */
    public void setDefaultMessage(boolean aDefaultMessage) {
        this.defaultMessage = aDefaultMessage;
    }

    /**
     * Getter.
     * @return defaultMessage.
     */
    public boolean isDefaultMessage() {
        return defaultMessage;
    }

    /**
     * Returns the {@link DTOThrowable} representation of the specified {@link Throwable} instance.
     * @param aThrowable represented exception
     * @param aSerializeStackTrace flag indicating if the {@link DTOThrowable#stackTrace} should be filled
     * @return the {@link DTOThrowable} instance created from the {@link Throwable} parameter
     */
    public static DTOThrowable getThrowableDTO(Throwable aThrowable, boolean aSerializeStackTrace) {
        return new DTOThrowable(aThrowable, aSerializeStackTrace);
    }

    /**
     * Constructor.
     * @param aThrowable exception represented by this {@link DTOThrowable} instance.
     * @param aSerializeStackTrace flag indicating if the {@link DTOThrowable#stackTrace} should be filled
     */
    private DTOThrowable(Throwable aThrowable, boolean aSerializeStackTrace) {

        // Recorded for every throwable, so the receiver can try to recreate the same class.
        this.throwableClass = aThrowable.getClass().getName();
        this.messages = new ArrayList<DTOMessage>();

        if (aThrowable instanceof UESRuntimeException) {
            UESRuntimeException exception = (UESRuntimeException) aThrowable;
            // The exception ID travels as two longs and is rebuilt with new UUID(msb, lsb).
            this.uuidMsb = exception.getID().getMostSignificantBits();
            this.uuidLsb = exception.getID().getLeastSignificantBits();

            for (Message message : exception.getMessages()) {
                messages.add(DTOMessage.getMessageDTO(message));
            }

            if (aThrowable instanceof UESApplicationRTException) {
                this.defaultMessage = ((UESApplicationRTException) aThrowable).isDefaultMessage();
            }
        } else {
            // Other exceptions keep only their text. Class, enum and code stay null, so such a
            // message can only be restored through the fallback in getSubstituteThrowable.
            DTOMessage message = new DTOMessage();
            message.setMessage(aThrowable.getMessage());
            messages.add(message);
        }

        // Optional. Without it, the receiver installs an empty stack trace.
        if (aSerializeStackTrace) {
            this.stackTrace = DTOStackTrace.getStackTraceDTO(aThrowable.getStackTrace());
        }

        // Recurses down the cause chain. The self-reference check stops an exception that is its
        // own cause from recursing forever.
        if ((aThrowable.getCause() != null) && (aThrowable.getCause() != aThrowable)) {
            this.cause = getThrowableDTO(aThrowable.getCause(), aSerializeStackTrace);
        }
    }

    /**
     * Deserializes this {@link DTOThrowable} instance and returns the deserialized exception object represented by this {@link DTOThrowable} instance.
     * @return the deserialized exception object represented by this {@link DTOThrowable} instance.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public Throwable getThrowable() {

        // try to instantiate original exception
        Class<? extends Throwable> eClass;
        try {
            // Loaded without static initialization. A missing class goes to the catch below and
            // yields a substitute.
            eClass = Class.forName(throwableClass, false, DTOThrowable.class.getClassLoader()).asSubclass(Throwable.class);

            Throwable throwable;

            if (UESRuntimeException.class.isAssignableFrom(eClass)) {
                // UES exceptions need a no-argument constructor of any visibility. ID, messages
                // and the default-message flag are set afterwards.
                Constructor<? extends Throwable> constructor = eClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                throwable = constructor.newInstance();
                ((UESRuntimeException) throwable).setID(new UUID(uuidMsb, uuidLsb));
                for (DTOMessage dtoMsg : messages) {
                    // Throws if the message or code class is missing. The whole exception then
                    // becomes a substitute.
                    Message message = dtoMsg.getMessageObject();
                    ((UESRuntimeException) throwable).addMessages(message);
                }

                if (UESApplicationRTException.class.isAssignableFrom(eClass)) {
                    ((UESApplicationRTException) throwable).setDefaultMessage(defaultMessage);
                }
            } else {
                // Other exceptions need a public String constructor. Only the first message text
                // is used, or null when there are no messages.
                Constructor<? extends Throwable> constructor = eClass.getConstructor(String.class);

                String message = null;
                if (messages.size() > 0) {
                    message = messages.get(0).getMessage();
                }
                throwable = constructor.newInstance(message);
            }

            if (cause != null) {
                // The cause is restored on its own, so it can become a substitute even when this
                // exception does not. If the constructor already set a cause, initCause throws and
                // this exception becomes a substitute.
                throwable.initCause(cause.getThrowable());
            }

            if (stackTrace != null) {
                throwable.setStackTrace(stackTrace.getStackTrace());
            } else {
                // An empty trace replaces the one filled in at construction, which would point at
                // this method instead of the remote code.
                throwable.setStackTrace(DTOStackTrace.getEmptyStackTrace());
            }

            return throwable;
        } catch (Exception e) {
            // Any failure here still returns a throwable carrying the class name, ID, messages and
            // cause.
            return getSubstituteThrowable();
        }
    }

    /**
     * Deserializes this {@link DTOThrowable} instance and returns the deserialized exception object represented by this {@link DTOThrowable} instance.
     * It is used if the original exception cannot be restored. {@link SubstituteRTException} is created instead of the original one.
     * @return the deserialized {@link SubstituteRTException} object of this {@link DTOThrowable} instance.
     */
    private Throwable getSubstituteThrowable() {

        // The class name becomes the prefix of the substitute's getMessage().
        SubstituteRTException subst = new SubstituteRTException(throwableClass);
        subst.setID(new UUID(uuidMsb, uuidLsb));

        for (DTOMessage dtoMsg : messages) {
            Message message;
            try {
                message = dtoMsg.getMessageObject();
            } catch (Exception e) {
                // original message class or enum class not available, create UES Message - not exact same code... but better than nothing
                message = Message.getInstance(UESRuntimeException.E05100.MNA, dtoMsg.getMessage(), dtoMsg.getParameters().toArray());
            }
            subst.addMessages(message);
        }

        if (cause != null) {
            // The cause chain is kept even for a substitute.
            subst.initCause(cause.getThrowable());
        }

        if (stackTrace != null) {
            subst.setStackTrace(stackTrace.getStackTrace());
        } else {
            // Same rule as getThrowable: no transmitted trace means an empty trace, not a local
            // one.
            subst.setStackTrace(DTOStackTrace.getEmptyStackTrace());
        }

        return subst;
    }

}
