package com.zaldavan.framework.common.util;

import com.zaldavan.framework.common.data.ExceptionInfo;
import com.zaldavan.framework.common.exceptions.BaseAppException;
import com.zaldavan.framework.common.exceptions.BusinessException;
import com.zaldavan.framework.common.log.BizLogger;
import com.zaldavan.framework.common.log.SystemLogger;

/**
 * Turns a BaseAppException into the ExceptionInfo whose message code is shown to the user, and
 * logs it: a BusinessException to "biz", any other to "system".
 */
public class ExceptionHandler {
    public ExceptionInfo handleException(String context, BaseAppException ex) {
        String messageCode = ex.getMessage();
        if (messageCode == null || messageCode.trim().length() == 0) {
            messageCode = "errors.otherError";
        }
        String loggingType = ex instanceof BusinessException ? "biz" : "system";
        boolean contextSensitive = context != null && context.length() > 0;
        String text = new StringBuffer("[").append(context).append("] ").append(ex).toString();
        if ("biz".equals(loggingType)) {
            BizLogger.doLog("ERROR", text);
        } else {
            SystemLogger.doLog(text, ex);
        }
        return new ExceptionInfo(ex.getClass().getName(), messageCode, loggingType, contextSensitive);
    }
}
