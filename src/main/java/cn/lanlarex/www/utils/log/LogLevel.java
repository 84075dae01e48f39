package cn.lanlarex.www.utils.log;

/**
 * How much {@link Logger} writes.
 */
public enum LogLevel {
    FULL
}
