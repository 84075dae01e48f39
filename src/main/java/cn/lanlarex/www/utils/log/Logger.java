/*
 * init stores the tag in one shared Settings object and returns it, so the other values can be
 * chained onto it; each setter stores one value and returns the same object.
 */
package cn.lanlarex.www.utils.log;

/**
 * Settings of the app logger: its tag, how many stack lines it shows and its level.
 */
public class Logger {

    /**
     * Shared by all callers; a later init changes only the tag.
     */
    private static final Settings settings = new Settings();

    public static Settings init(String tag) {
        settings.tag = tag;
        return settings;
    }

    public static class Settings {

        private String tag;
        private int methodCount;
        private int methodOffset;
        private LogLevel logLevel;

        public Settings methodCount(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        public Settings methodOffset(int methodOffset) {
            this.methodOffset = methodOffset;
            return this;
        }

        public Settings logLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }
    }
}
