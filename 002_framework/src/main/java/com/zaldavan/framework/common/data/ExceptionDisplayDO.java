/*
 * Holds the Struts forward name for an error page and an optional context string.
 * BaseAppDispatchAction reads it when a BaseAppException escapes an action.
 */
package com.zaldavan.framework.common.data;

public class ExceptionDisplayDO {
    String context;
    String actionForwardName;

    /**
     * Takes the forward name first and the context second. The one-argument form leaves the
     * context null.
     */
    public ExceptionDisplayDO(String name, String context) {
        this.actionForwardName = name;
        this.context = context;
    }

    public ExceptionDisplayDO(String actionForwardName) {
        this(actionForwardName, null);
    }

    public String getActionForwardName() {
        return actionForwardName;
    }

    public void setActionForwardName(String actionForwardName) {
        this.actionForwardName = actionForwardName;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
