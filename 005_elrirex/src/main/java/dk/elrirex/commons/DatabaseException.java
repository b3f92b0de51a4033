/*
 * Checked exception for database failures; it carries only a message.
 */
package dk.elrirex.commons;

public class DatabaseException extends Exception {

	private static final long serialVersionUID = 1L;

	public DatabaseException(String msg) {
		super(msg);
	}

}
