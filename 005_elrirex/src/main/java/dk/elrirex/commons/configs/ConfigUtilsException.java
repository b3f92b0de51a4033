/*
 * Checked exception that ConfigReader throws when moving a config template from the jar into the
 * database fails.
 */
package dk.elrirex.commons.configs;

public class ConfigUtilsException extends Exception {
 
	private static final long serialVersionUID = 1L;

	public ConfigUtilsException(String message) {
        super(message);
    }
    
    public ConfigUtilsException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
