/*
 * Checked exception that carries only a message, with no cause.
 */
package dk.elrirex.commons;

public class DataExeption extends Exception {

	private static final long serialVersionUID = 1L;

	public DataExeption(String msg){
		super(msg);
	}
	
	

}
