package com.zaldavan.framework.common.log;

public class DbLogger {
    private static LogManager _log;
    static Class loggerClass;

    //类加载时初始化日志
    static {
        init();
    }

    private static void init() {
        // loggerClass is set only here. The class is looked up by its own name, and failure aborts
        // class initialization as an Error.
        if(loggerClass == null){
            try {
                loggerClass = Class.forName("com.zaldavan.framework.common.log.DbLogger");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // The logger is named after this class's full name, not a fixed name like "biz" or
        // "system".
        _log = new LogManager(loggerClass);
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

    /**
     * Logs at error level with both the text and the stack trace.
     */
    public synchronized static void doLog(String text, Exception e) {
        _log.logException(text, e);
    }
}
