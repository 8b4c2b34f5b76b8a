// Stand-in for the platform's essentials module (not served by any registry): only what this library uses.
package cz.quararia.platform.essentials.message;

/**
 * A message: its code, its text and its parameters.
 */
public class Message {

    /**
     * Message code.
     */
    private MessageCode code;

    /**
     * Message text.
     */
    private String message;

    /**
     * Message parameters.
     */
    private Object[] parameters = new Object[] {};

    /**
     * Constructor of an empty message, filled by the setters.
     */
    public Message() {
    }

    /**
     * Creates a message.
     * @param aCode the message code.
     * @param aMessage the message text.
     * @param aParameters the message parameters.
     * @return the new message.
     */
    public static Message getInstance(MessageCode aCode, String aMessage, Object... aParameters) {
        Message instance = new Message();
        instance.setCode(aCode);
        instance.setMessage(aMessage);
        instance.setParameters(aParameters);
        return instance;
    }

    /**
     * @return the message code.
     */
    public MessageCode getCode() {
        return code;
    }

    /**
     * @param aCode the message code to set.
     */
    public void setCode(MessageCode aCode) {
        this.code = aCode;
    }

    /**
     * @return the message text.
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param aMessage the message text to set.
     */
    public void setMessage(String aMessage) {
        this.message = aMessage;
    }

    /**
     * @return the message parameters.
     */
    public Object[] getParameters() {
        return parameters;
    }

    /**
     * @param aParameters the message parameters to set.
     */
    public void setParameters(Object[] aParameters) {
        this.parameters = aParameters;
    }
}
