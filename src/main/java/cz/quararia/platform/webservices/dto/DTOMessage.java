package cz.quararia.platform.webservices.dto;

import cz.quararia.platform.container.annotations.XMLBindable;
import cz.quararia.platform.essentials.message.Message;
import cz.quararia.platform.essentials.message.MessageCode;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Serializable internal message representation.
 */
@XMLBindable
public class DTOMessage {

    /**
     * Name of the original message class.
     */
    private String messageClass;

    /**
     * Name of the original enum class implementing error/message code.
     */
    private String enumClass;

    /**
     * Message code.
     */
    private String code;

    /**
     * Message text.
     */
    private String message;

    /**
     * Message parameters.
     */
    private List<String> parameters = new ArrayList<String>();

    /**
     * Creates and returns the {@link DTOMessage} instance that represents the specified {@link Message} object.
     * @param aMessage the {@link Message} object to represent.
     * @return the {@link DTOMessage} instance that represents the specified {@link Message} object.
     */
    public static DTOMessage getMessageDTO(Message aMessage) {
        DTOMessage dto = new DTOMessage();
        // Class names are stored so the receiver can rebuild the same message and code classes.
        // Both must exist under the same names there.
        dto.setMessageClass(aMessage.getClass().getName());
        dto.setEnumClass(aMessage.getCode().getClass().getName());
        // getMessageObject resolves this text with Enum.valueOf, so it must equal the enum
        // constant name.
        dto.setCode(aMessage.getCode().toString());
        dto.setMessage(aMessage.getMessage());

        // Parameters become strings; see serializeParameters for the encoding.
        dto.serializeParameters(aMessage.getParameters());

        return dto;
    }

    /**
     * Deserializes this {@link DTOMessage} instance and returns the deserialized {@link Message} object.
     * @return the deserialized {@link Message} obtect of this {@link DTOMessage} instance.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public Message getMessageObject() {
        Message msgObject = null;
        MessageCode msgCode = null;
        try {
            // Loaded without running static initialization. The message class needs a no-argument
            // constructor, which may be private because access is forced below.
            Class<? extends Message> msgClass = Class.forName(messageClass, false, DTOMessage.class.getClassLoader()).asSubclass(Message.class);
            Constructor<?> constructor = msgClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            msgObject = (Message) constructor.newInstance();
            Class<?> codeClass = Class.forName(enumClass, false, DTOMessage.class.getClassLoader());
            // Classes that do not implement MessageCode are rejected before Enum.valueOf.
            if (!MessageCode.class.isAssignableFrom(codeClass)) {
                throw new IllegalArgumentException("Not a message code class: " + enumClass);
            }
            msgCode = (MessageCode) Enum.valueOf((Class<Enum>) codeClass, code);
        } catch (Exception e) {
            // Any failure here (unknown class, missing constructor, unknown constant) becomes one
            // RuntimeException. DTOThrowable catches it and falls back to a substitute.
            throw new RuntimeException("Message deserialization failed.", e);
        }
        // msgObject is non-null here, because every failure above has already thrown.
        msgObject.setCode(msgCode);
        msgObject.setMessage(message);
        msgObject.setParameters(deserializeParameters());
        return msgObject;
    }

    /**
     * @return the name of the original message class.
     */
    public String getMessageClass() {
        return messageClass;
    }

    /**
     * @param aMessageClass the name of the original message class to set.
     */
    public void setMessageClass(String aMessageClass) {
        this.messageClass = aMessageClass;
    }

    /**
     * @return the name of the original enum class implementing message code.
     */
    public String getEnumClass() {
        return enumClass;
    }

    /**
     * @param aEnumClass the name of the original enum class to set.
     */
    public void setEnumClass(String aEnumClass) {
        this.enumClass = aEnumClass;
    }

    /**
     * @return the message code.
     */
    public String getCode() {
        return code;
    }

    /**
     * @param aCode the message code to set.
     */
    public void setCode(String aCode) {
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
    public List<String> getParameters() {
        return parameters;
    }

    /**
     * @param aParameters the parameters to set.
     */
    public void setParameters(List<String> aParameters) {
        this.parameters = aParameters;
    }

    /**
     * Converts the specified message parameters to {@link List}&lt;{@link String}&gt; and saves the result in this {@link DTOMessage} instance.
     * @param aParameters message parameters to convert.
     */
    public void serializeParameters(Object[] aParameters) {
        // Replaces any earlier list. Examples: Integer 5 gives "java.lang.Integer|5"; a Date at
        // 1000 ms gives "java.util.Date|1000". A null element becomes the text "null", which reads
        // back as that string, not as null.
        parameters = new ArrayList<String>();
        for (Object parameter : aParameters) {
            if (parameter == null) {
                parameters.add("null");
            } else if (parameter instanceof Date) {
                // Create a string: Date|dateInMiliseconds
                parameters.add(new StringBuilder(parameter.getClass().getName()).append("|").append(((Date) parameter).getTime()).toString());
            } else if (parameter instanceof Number) {
                // Create a string: className|value
                parameters.add(new StringBuilder(parameter.getClass().getName()).append("|").append(parameter.toString()).toString());

            } else if (parameter.getClass().isArray()) {
                // Arrays, also of primitives, become their deepToString() text, read back as a
                // String: the array is wrapped in an Object array and the outer brackets dropped.
                String text = Arrays.deepToString(new Object[] {parameter});
                parameters.add(text.substring(1, text.length() - 1));
            } else {
                // Other objects keep only their toString() text and are read back as plain
                // strings.
                parameters.add(parameter.toString());
            }
        }

    }

    private Object[] deserializeParameters() {
        // A list set to null gives an empty parameter array.
        if (parameters == null) {
            return new Object[] {};
        }
        Object[] params = new Object[parameters.size()];
        for (int i = 0; i < params.length; i++) {
            String param = parameters.get(i);
            // Only values containing "|" are treated as typed. Everything else comes back as a
            // String.
            if (param.contains("|")) {

                // String.split takes a regular expression, so the pipe must be escaped.
                String[] typeAndValue = param.split("\\|");
                try {
                    if (typeAndValue[0].equals(Date.class.getName())) {
                        // Return a Date, which was converted and merged into a String
                        params[i] = new Date(Long.parseLong(typeAndValue[1]));
                    } else {
                        // The class must be a Number with a public String constructor. If it is
                        // not, or anything else fails, the whole value is stored instead, as a
                        // String.
                        Class<? extends Number> numberClass = Class.forName(typeAndValue[0], false, DTOMessage.class.getClassLoader()).asSubclass(Number.class);
                        params[i] = numberClass.getConstructor(String.class).newInstance(typeAndValue[1]);
                    }

                } catch (Exception e) {
                    params[i] = param;
                }

            } else {
                // return unparsed string
                params[i] = param;
            }
        }

        return params;
    }

}
