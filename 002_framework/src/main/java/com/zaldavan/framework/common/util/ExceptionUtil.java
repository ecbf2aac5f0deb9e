package com.zaldavan.framework.common.util;

import com.zaldavan.framework.common.log.LogManager;

public class ExceptionUtil {
    /**
     * Logs e at error level under the logger named for clazz.
     */
    public static void logException(Class clazz, Exception e) {
        new LogManager(clazz).logException(e);
    }
}
