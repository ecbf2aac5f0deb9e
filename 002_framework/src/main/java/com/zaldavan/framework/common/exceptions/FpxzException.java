/*
 * Adds only constructors to BaseAppException, so its message and cause handling match the parent.
 */
package com.zaldavan.framework.common.exceptions;

//##	发票续字异常
public class FpxzException extends BaseAppException {
	
	private static final long serialVersionUID = 1L;
	
	public FpxzException() {
		super();
	}
	
	public FpxzException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public FpxzException(String message) {
		super(message);
	}
}
