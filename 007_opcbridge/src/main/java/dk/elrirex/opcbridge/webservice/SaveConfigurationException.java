/*
 * Checked exception for a configuration save that failed; the controller advice turns it into an
 * HTTP 400 response.
 */
package dk.elrirex.opcbridge.webservice;

public class SaveConfigurationException extends Exception {
	public SaveConfigurationException(String msg) {
		super(msg);
	}

	public SaveConfigurationException(String message, Throwable throwable) {
		super(message, throwable);
	}
}
