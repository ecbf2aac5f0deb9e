/*
 * Static logger looked up by this class's name when the class loads. It adds a text-plus-exception
 * overload, and all calls are serialized on the class.
 */
package com.zaldavan.framework.common.log;

public class DbLogger {
    private static LogManager _log;

    //类加载时初始化日志
    static {
        init();
    }

    private static void init() {
        _log = new LogManager(DbLogger.class);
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
