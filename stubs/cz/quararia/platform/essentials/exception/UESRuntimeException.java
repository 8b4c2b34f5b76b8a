// Stand-in for the platform's essentials module (not served by any registry): only what this library uses.
package cz.quararia.platform.essentials.exception;

import cz.quararia.platform.essentials.message.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Platform exception: an ID and a list of messages beside the plain text and the cause.
 */
public class UESRuntimeException extends RuntimeException {

    /**
     * UID for Serializable classes
     */
    private static final long serialVersionUID = 1L;

    /**
     * Codes of {@link UESRuntimeException}.
     */
    public enum E05100 implements ErrorCode {
        /**
         * Message not available: it stands for a message that cannot be restored.
         */
        MNA;

        /** {@inheritDoc} */
        @Override
        public Class<UESRuntimeException> getExceptionClass() {
            return UESRuntimeException.class;
        }
    }

    /**
     * Exception ID.
     */
    private UUID id = UUID.randomUUID();

    /**
     * Messages of this exception.
     */
    private final ArrayList<Message> messages = new ArrayList<Message>();

    /**
     * Constructor without text, cause and messages; the cause may be set later by {@link #initCause(Throwable)}.
     */
    protected UESRuntimeException() {
    }

    /**
     * Exception constructor.
     * @param aCode Error code.
     * @param aMessage Simple (non-internationalized) error message.
     * @param aCause Root cause of the exception, if any.
     * @param aParameters Exception parameters.
     */
    public UESRuntimeException(ErrorCode aCode, String aMessage, Exception aCause, Object... aParameters) {
        super(aMessage, aCause);
        messages.add(Message.getInstance(aCode, aMessage, aParameters));
    }

    /**
     * @return the exception ID.
     */
    public UUID getID() {
        return id;
    }

    /**
     * @param aID the exception ID to set.
     */
    public void setID(UUID aID) {
        this.id = aID;
    }

    /**
     * @return the messages of this exception.
     */
    public List<Message> getMessages() {
        return messages;
    }

    /**
     * Adds messages to this exception.
     * @param aMessages the messages to add.
     */
    public void addMessages(Message... aMessages) {
        messages.addAll(List.of(aMessages));
    }

    /**
     * @return <code>true</code> if this exception holds any message.
     */
    public boolean containsMessages() {
        return !messages.isEmpty();
    }

    /**
     * @return the codes and texts of the messages, or the simple message when there are none.
     */
    @Override
    public String getMessage() {
        if (!containsMessages()) {
            return getSimpleMessage();
        }
        return messages.stream().map(message -> message.getCode() + ": " + message.getMessage()).collect(Collectors.joining("; "));
    }

    /**
     * @return the plain text given to the constructor.
     */
    public String getSimpleMessage() {
        return super.getMessage();
    }
}
