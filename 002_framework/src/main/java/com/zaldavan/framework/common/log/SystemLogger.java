/*
 * Static logger for system-level events, bound to the log4j logger named "system" at class load.
 * Its synchronized overloads take text, a level name with text, or an exception with optional
 * text.
 */
package com.zaldavan.framework.common.log;

// log for system level exceptions.

public class SystemLogger {
    private static LogManager _log;

    //类加载时初始化日志
    static {
        init();
    }

    private static void init() {
        _log = new LogManager("system");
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

    public synchronized static void doLog(String text, Exception e) {
        _log.logException(text, e);
    }

}
