/*
 * Wraps one log4j Logger chosen by name or class. It writes text at a settable default level, INFO
 * unless changed, and writes exceptions at ERROR.
 */
package com.zaldavan.framework.common.log;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Log wrapper for Log4J.
 */
public class LogManager {

    private Logger log;
    protected Level level = Level.INFO;

    public LogManager() {
        log = Logger.getLogger("ssi");
        // Turning additivity off keeps events from also reaching ancestor loggers' appenders.
        log.setAdditivity(false);
    }

    public LogManager(String type) {
        log = Logger.getLogger(type);
        log.setAdditivity(false);
    }

    public LogManager(Class clazz) {
        log = Logger.getLogger(clazz);
        log.setAdditivity(false);
    }

    public void logException(String text, Exception e) {
        log.error(text, e);
    }

    public void logException(Exception e) {
        log.error("error", e);
    }

    public void logText(String text) {
        log.log(level, text);
    }

    public void logText(String lvlStr, String text) {
        // An unknown or null level name becomes DEBUG under log4j's toLevel. This local shadows
        // the default level field.
        Level level = Level.toLevel(lvlStr);
        log.log(level, text);
    }

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level inVar) {
        this.level = inVar;
    }


}
