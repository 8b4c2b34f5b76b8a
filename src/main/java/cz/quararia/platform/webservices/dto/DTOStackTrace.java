package cz.quararia.platform.webservices.dto;

import cz.quararia.platform.container.annotations.XMLBindable;

import java.util.ArrayList;
import java.util.List;

/**
 * Serializable internal stack trace representation.
 * @see DTOThrowable
 */
@XMLBindable
public final class DTOStackTrace {

    /**
     * Elements of the stack trace, the top of the stack first.
     */
    private List<Element> elements = new ArrayList<Element>();

    /**
     * Returns the {@link DTOStackTrace} representation of the specified stack trace.
     * @param aStackTrace the represented stack trace.
     * @return the {@link DTOStackTrace} instance created from the stack trace.
     */
    public static DTOStackTrace getStackTraceDTO(StackTraceElement[] aStackTrace) {
        DTOStackTrace dto = new DTOStackTrace();
        for (StackTraceElement element : aStackTrace) {
            Element dtoElement = new Element();
            dtoElement.setClassName(element.getClassName());
            dtoElement.setMethodName(element.getMethodName());
            dtoElement.setFileName(element.getFileName());
            dtoElement.setLineNumber(element.getLineNumber());
            dto.elements.add(dtoElement);
        }
        return dto;
    }

    /**
     * @return an empty stack trace, installed when none was sent.
     */
    public static StackTraceElement[] getEmptyStackTrace() {
        return new StackTraceElement[0];
    }

    /**
     * Deserializes this {@link DTOStackTrace} instance.
     * @return the stack trace represented by this {@link DTOStackTrace} instance.
     */
    public StackTraceElement[] getStackTrace() {
        StackTraceElement[] stackTrace = new StackTraceElement[elements.size()];
        for (int i = 0; i < stackTrace.length; i++) {
            Element element = elements.get(i);
            stackTrace[i] = new StackTraceElement(element.getClassName(), element.getMethodName(),
                                                  element.getFileName(), element.getLineNumber());
        }
        return stackTrace;
    }

    /**
     * Getter.
     * @return the elements of the stack trace.
     */
    public List<Element> getElements() {
        return elements;
    }

    /**
     * Setter.
     * @param aElements the elements of the stack trace to set.
     */
    public void setElements(List<Element> aElements) {
        this.elements = aElements;
    }

    /**
     * Serializable representation of one {@link StackTraceElement}.
     */
    public static final class Element {

        /**
         * Name of the class.
         */
        private String className;

        /**
         * Name of the method.
         */
        private String methodName;

        /**
         * Name of the source file, if known.
         */
        private String fileName;

        /**
         * Line number, negative if unknown.
         */
        private int lineNumber;

        /**
         * @return the name of the class.
         */
        public String getClassName() {
            return className;
        }

        /**
         * @param aClassName the name of the class to set.
         */
        public void setClassName(String aClassName) {
            this.className = aClassName;
        }

        /**
         * @return the name of the method.
         */
        public String getMethodName() {
            return methodName;
        }

        /**
         * @param aMethodName the name of the method to set.
         */
        public void setMethodName(String aMethodName) {
            this.methodName = aMethodName;
        }

        /**
         * @return the name of the source file.
         */
        public String getFileName() {
            return fileName;
        }

        /**
         * @param aFileName the name of the source file to set.
         */
        public void setFileName(String aFileName) {
            this.fileName = aFileName;
        }

        /**
         * @return the line number.
         */
        public int getLineNumber() {
            return lineNumber;
        }

        /**
         * @param aLineNumber the line number to set.
         */
        public void setLineNumber(int aLineNumber) {
            this.lineNumber = aLineNumber;
        }
    }
}
