package com.zaldavan.framework.common.exceptions;

////	Exception used for errors in the content of a file.

public class FileContentException extends BusinessException {
    /**
     * This value is fixed so serialized instances stay compatible. Keep it when editing fields.
     */
    private static final long serialVersionUID = 9174105591606065936L;

    public FileContentException() {
        super();
    }

    public FileContentException(String msg) {
        super(msg);
    }

    public FileContentException(String msg, Throwable e) {
        super(msg, e);
    }
}
