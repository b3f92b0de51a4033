/*
 * Checked exception for io-list conflicts and failed removals.
 */
package dk.elrirex.commons.iolist;

public class OpcIoListException extends Exception {
	
	public OpcIoListException(String msg) {
		super(msg);
	}
	
	public OpcIoListException(String msg, Throwable tr) {
		super(msg, tr);
	}

}
