/*
 * Describes how a caught application exception is reported: its name, the message-resource key
 * shown to the user, a logging type and whether it depends on context. BaseAppDispatchAction turns
 * the message code into a global ActionMessage.
 */
package com.zaldavan.framework.common.data;

public class ExceptionInfo extends BaseDO {
    private static final long serialVersionUID = 6149633958355725152L;
    private String expName;
    private String messageCode;
    private String loggingType;
    /**
     * Set only through the constructor, since there is no setter.
     */
    private boolean contextSensitive;

    public boolean isContextSensitive() {
        return contextSensitive;
    }

    public ExceptionInfo(String expName, String messageCode, String loggingType, boolean contextSensitive) {
        this.expName = expName;
        this.messageCode = messageCode;
        this.loggingType = loggingType;
        this.contextSensitive = contextSensitive;
    }

    public String getExpName() {
        return expName;
    }

    public String getLoggingType() {
        return loggingType;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public void setExpName(String expName) {
        this.expName = expName;
    }

    public void setLoggingType(String loggingType) {
        this.loggingType = loggingType;
    }
}
