/*
 * Static front for the log4j logger named "biz", created once when the class loads. Every call is
 * synchronized on the class and passed to its LogManager.
 */
package com.zaldavan.framework.common.log;

public class BizLogger {
    private static LogManager _log;

    //类加载时初始化日志
    static {
        init();
    }

    private static void init() {
        _log = new LogManager("biz");
    }

    public synchronized static void doLog(String text) {
        _log.logText(text);
    }

    public synchronized static void doLog(String lvlStr, String text) {
        _log.logText(lvlStr, text);
    }

    public synchronized static void doLog(Exception e) {
        _log.logException(e);
    }

}
