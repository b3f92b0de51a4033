/*
 * Checked exception that carries a Level beside its message and optional cause, so the code that
 * catches it can choose how loudly to report the failure.
 */
package dk.elrirex.commons.resource;

public class ResourceExtractorException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Both constructors set this once, and it is never changed afterwards.
     */
    private final Level level;

    public enum Level {
        DEBUG,
        INFO,
        WARN,
        ERROR,
    }

    public ResourceExtractorException(Level level, String msg) {
        super(msg);
        this.level = level;
    }

    public ResourceExtractorException(Level level, String msg, Throwable throwable) {
        super(msg, throwable);
        this.level = level;
    }

    public Level getLevel() {
        return level;
    }
}
