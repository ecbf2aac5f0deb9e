package com.zaldavan.framework.common.exceptions;

//####	Base class of the exceptions raised by business rules; logged as "biz".

public class BusinessException extends BaseAppException {
    private static final long serialVersionUID = 1L;

    public BusinessException() {
        super();
    }

    public BusinessException(String msg) {
        super(msg);
    }

    public BusinessException(String msg, Throwable e) {
        super(msg, e);
    }
}
