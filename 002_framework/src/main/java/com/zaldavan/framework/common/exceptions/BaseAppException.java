/*
 * Keeps its message in its own field rather than passing it to Exception, so getMessage and
 * toString read that field. With no message, toString prints the class name followed by ": null".
 */
package com.zaldavan.framework.common.exceptions;

//##############	项目中的所有exception的基类
public class BaseAppException extends Exception {
    private static final long serialVersionUID = 6558594204676154499L;
    private String exceptionMessage;


    public BaseAppException() {
        super();
    }

    public BaseAppException(String msg) {
        exceptionMessage = msg;
    }

    public BaseAppException(String msg, Throwable e) {
        exceptionMessage = msg;
        this.initCause(e);
    }

    /**
     * Delegates to initCause, which throws IllegalStateException if a cause is already set,
     * including one given to the two-argument constructor.
     */
    public void setCause(Throwable e) {
        this.initCause(e);
    }

    public String toString() {
        return getClass().getName() + ": " + exceptionMessage;
    }

    public String getMessage() {
        return exceptionMessage;
    }
}
