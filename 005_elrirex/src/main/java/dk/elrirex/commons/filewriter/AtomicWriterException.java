/*
 * Checked exception thrown by AtomicWriter's write, copy and move methods, with an optional
 * wrapped cause.
 */
package dk.elrirex.commons.filewriter;

public class AtomicWriterException extends Exception {

	private static final long serialVersionUID = 1L;

	public AtomicWriterException(String msg) {
		super(msg);
	}

	public AtomicWriterException(String msg, Throwable throwable) {
		super(msg, throwable);
	}
}
