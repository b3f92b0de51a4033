/*
 * Checked exception for configuration errors, carrying a message and optionally a cause.
 */
package dk.elrirex.commons.systemconfig;

public class SystemConfigException extends Exception {
    public SystemConfigException(String msg) {
        super(msg);
    }

   public SystemConfigException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
