/*
 * Checked exception with a message and an optional wrapped cause.
 */
package dk.elrirex.commons;

public class WatchDogException extends Exception {

	public WatchDogException(String msg) {
		super(msg);
	}

	public WatchDogException(String msg, Throwable throwable) {
		super(msg, throwable);
	}

}
