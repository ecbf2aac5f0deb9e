/*
 * Signals XML parsing failures. As a BaseAppException, it is handled by the first catch in
 * BaseAppDispatchAction.execute when it escapes an action.
 */
package com.zaldavan.framework.common.exceptions;

//####    Exception class used for XML parsing errors.

public class XmlParsingException extends BaseAppException {
    private static final long serialVersionUID = 2430512774419333256L;

    public XmlParsingException(String msg) {
        super(msg);
    }

    public XmlParsingException() {
        super();
    }

    public XmlParsingException(String msg, Throwable e) {
        super(msg, e);
    }
}
