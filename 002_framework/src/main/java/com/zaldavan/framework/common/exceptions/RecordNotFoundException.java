package com.zaldavan.framework.common.exceptions;

//####	Exception to be thrown for a record not found condition.

public class RecordNotFoundException extends BusinessException {
    /**
     * This value is fixed so serialized copies stay readable. Keep it when the class changes.
     */
    private static final long serialVersionUID = -3781552852349958552L;

    public RecordNotFoundException() {
        super();
    }

    public RecordNotFoundException(String msg) {
        super(msg);
    }
}
