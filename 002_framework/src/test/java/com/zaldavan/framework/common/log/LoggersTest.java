/*
 * Checks that each logger writes under its own log4j name and level, by attaching a writer
 * appender to each logger name before anything is logged.
 */
package com.zaldavan.framework.common.log;

import static org.junit.Assert.*;

import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

import com.zaldavan.framework.common.util.ExceptionUtil;

public class LoggersTest {
    private StringWriter out = new StringWriter();

    private void capture(String name) {
        // The pattern writes logger name, level and message, so each line can be matched as "name
        // LEVEL message". The appender stays on that logger, since log4j returns the same logger
        // for a name.
        Logger.getLogger(name).addAppender(new WriterAppender(new PatternLayout("%c %p %m%n"), out));
    }

    @Test
    public void loggersWriteUnderTheirNames() {
        capture("biz");
        capture("system");
        capture(DbLogger.class.getName());
        capture(LoggersTest.class.getName());

        BizLogger.doLog("sale");
        SystemLogger.doLog("WARN", "disk full");
        DbLogger.doLog("query", new IllegalStateException("lost"));
        ExceptionUtil.logException(LoggersTest.class, new IllegalStateException("broken"));

        String text = out.toString();
        assertTrue(text.contains("biz INFO sale\n"));
        assertTrue(text.contains("system WARN disk full\n"));
        assertTrue(text.contains(DbLogger.class.getName() + " ERROR query\njava.lang.IllegalStateException: lost"));
        // ExceptionUtil logs the fixed message "error" at ERROR, followed by the exception's stack
        // trace.
        assertTrue(text.contains(LoggersTest.class.getName() + " ERROR error\njava.lang.IllegalStateException: broken"));
    }
}
